package mp4;

import com.coremedia.iso.boxes.i1_2;
import com.coremedia.iso.f_2;
import com.googlecode.mp4parser.authoring.c_2;
import com.googlecode.mp4parser.authoring.d_2;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

public class Mp4Reader {

    /**
     * Wraps each i1_2 box found under isofile.S() in a d_2 and adds it to the movie, in iteration
     * order.
     */
    public static c_2 readMp4(ReadableByteChannel readableByteChannel) throws IOException {
        f_2 isofile = new f_2(readableByteChannel);
        c_2 movie = new c_2();
        for (i1_2 mp4TrackImpl : isofile.S().d(i1_2.class)) {
            movie.a(new d_2(mp4TrackImpl));
        }
        return movie;
    }
}
