package mp4;

import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

public class Mp4Reader {

    /**
     * Wraps each TrackBox found under isofile.getMovieBox() in an Mp4TrackImpl and adds it to the
     * movie, in iteration order. The channel is read to its end into memory first; each track is
     * named after its track id.
     */
    public static Movie readMp4(ReadableByteChannel readableByteChannel) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        while (readableByteChannel.read(buffer) != -1) {
            buffer.flip();
            content.write(buffer.array(), 0, buffer.limit());
            buffer.clear();
        }
        IsoFile isofile = new IsoFile(new MemoryDataSourceImpl(content.toByteArray()));
        Movie movie = new Movie();
        for (TrackBox mp4TrackImpl : isofile.getMovieBox().getBoxes(TrackBox.class)) {
            movie.addTrack(new Mp4TrackImpl("track" + mp4TrackImpl.getTrackHeaderBox().getTrackId(), mp4TrackImpl, isofile));
        }
        return movie;
    }
}
