package com.brivalor.toolkit;

public final class UnusedResources {
}
