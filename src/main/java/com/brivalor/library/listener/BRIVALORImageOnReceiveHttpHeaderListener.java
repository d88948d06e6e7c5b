/*
 * Reads the response headers of an album cover image request and stores the X-Kkimage-Version
 * value as that album's cover version in the library.
 */
package com.brivalor.library.listener;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Album;
import com.brivalor.toolkit.image.KKImageOnReceiveHttpHeaderListener;

import org.apache.http.Header;

public class BRIVALORImageOnReceiveHttpHeaderListener extends KKImageOnReceiveHttpHeaderListener {

	private Album album;

	public BRIVALORImageOnReceiveHttpHeaderListener(Album _album) {
		album = _album;
	}

	@Override
	public void onReceiveHttpHeader(Header[] headers) {
		for (Header header : headers) {
			if ("X-Kkimage-Version".equals(header.getName())) {
				// Only the first matching header is used, and a non-numeric value makes
				// Integer.parseInt throw NumberFormatException.
				BrivaLorService.library.updateAlbumCoverVersion(album, Integer.parseInt(header.getValue()));
				break;
			}
		}
	}
}
