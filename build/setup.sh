#!/bin/bash
# Makes this machine ready for the Maven build: Debian's aapt and the framework resources it links
# against, and the Android libraries (AARs) installed as jars (build/aar_jars.py).
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
python3 build/aar_jars.py
