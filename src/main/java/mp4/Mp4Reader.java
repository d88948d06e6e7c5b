package mp4;

import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

public class Mp4Reader {

    /**
     * Wraps each TrackBox found under isofile.getMovieBox() in an Mp4TrackImpl and adds it to the
     * movie, in iteration order.
     */
    public static Movie readMp4(ReadableByteChannel readableByteChannel) throws IOException {
        IsoFile isofile = new IsoFile(readableByteChannel);
        Movie movie = new Movie();
        for (TrackBox mp4TrackImpl : isofile.getMovieBox().getBoxes(TrackBox.class)) {
            movie.addTrack(new Mp4TrackImpl(mp4TrackImpl));
        }
        return movie;
    }
}
