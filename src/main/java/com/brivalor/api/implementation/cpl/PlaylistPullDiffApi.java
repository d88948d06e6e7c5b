/*
 * Fetches the library changes since a client version and reduces them to a short list of
 * DiffOperations. The caller puts c_library_ver and up_to_ver into a shared JSON body, which
 * addParams sends as json_input. parseEntity rejects failing statuses and maps each add, del or
 * update command to an operation, creating a Track for each added id. It then walks the list
 * backwards, collapsing operations on the same track.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistPullDiffApi extends ApiRequest<PlaylistPullDiffApi, PlaylistPullDiffApi.DiffResult> {
    /**
     * Server statuses -1 and -6 both become ERROR_GENERAL, and -2 becomes ERROR_ABORTED.
     */
    public static final int ERROR_GENERAL = -1;
    public static final int ERROR_ABORTED = -2;

    private class DiffResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMessage;
        @SerializedName("s_library_ver")
        public String libraryVersion;
        @SerializedName("pulldiff")
        public DiffBody pulldiff;
    }

    private class DiffBody {
        @SerializedName("Library")
        List<DiffCommand> library;
    }

    private class DiffCommand extends SongPreferenceItem {
        @SerializedName("cmd")
        public String command;
    }

    /**
     * operation is 0 for add, 1 for del and 2 for update; value is the song preference sent with
     * the command.
     */
    public class DiffOperation {
        public String trackId;
        public int operation;
        public int value;
    }

    public class DiffResult {
        public String libraryVersion;
        public ArrayList<DiffOperation> operations = new ArrayList<>();
        public HashMap<String, Track> trackMap = new HashMap<>();
    }

    /**
     * Built up by the two setters and sent whole by addParams, so the setters must be called
     * before the request runs. Calling a setter again replaces that key.
     */
    private JsonObject jsonBody = new JsonObject();

    public PlaylistPullDiffApi setLibraryVersion(String version) {
        jsonBody.addProperty("c_library_ver", version);
        return this;
    }

    @Override
    protected DiffResult parseEntity(Gson gson, String response) throws Exception {
        DiffResponse methodResult = gson.fromJson(response, DiffResponse.class);
        if (methodResult.status == -1 || methodResult.status == -6) {
            throw new ApiException(ERROR_GENERAL, methodResult.statusMessage);
        } else if (methodResult.status == -2) {
            throw new ApiException(ERROR_ABORTED, methodResult.statusMessage);
        }
        DiffResult result = new DiffResult();
        result.libraryVersion = methodResult.libraryVersion;
        for (int i = 0; i < methodResult.pulldiff.library.size(); ++i) {
            DiffCommand command = methodResult.pulldiff.library.get(i);
            DiffOperation operation = new DiffOperation();
            operation.trackId = command.songId;
            operation.value = command.songPreference;
            String cmd = command.command;
            // cmd must be non-null. Any command other than these three leaves operation at its
            // default of 0.
            if (cmd.equals("add")) {
                operation.operation = 0;
                String rawId = command.songId;
                // Only the first add for an id creates its Track; later adds of the same id reuse
                // that Track.
                if (!result.trackMap.containsKey(rawId)) {
                    Track track = TrackFactory.fromTrackId(rawId);
                    track.preference = command.songPreference;
                    result.trackMap.put(rawId, track);
                }
            } else if (cmd.equals("del")) {
                operation.operation = 1;
            } else if (cmd.equals("update")) {
                operation.operation = 2;
            }
            result.operations.add(operation);
        }
        // collapse unnecessary operations on the same track
        // if a track being added then update his preference shall use add operation
        // only the last update is respected
        // if a track being deleted then any operation before the last delete shall be ignored
        // if a track being deleted and then added again the two become one update
        for (int i = result.operations.size() - 1; i >= 0; --i) {
            // The walk goes from the end, so later operations win. Removing an earlier element
            // shifts the current one down by one, which is why i is decremented after each such
            // removal.
            DiffOperation toC = result.operations.get(i);
            // A delete removes every earlier operation on its track. Example: [add A, update A,
            // del A] leaves only [del A].
            if (toC.operation == 1) {
                for (int j = i - 1; j >= 0; --j) {
                    DiffOperation op = result.operations.get(j);
                    if (op.trackId.equals(toC.trackId)) {
                        result.operations.remove(j);
                        i--;
                    }
                }
            } else if (toC.operation == 2) {
                // Scans back until it meets an add of the same track, dropping any earlier updates
                // found on the way. Example: [add A 1, update A 3] becomes [add A 3], and the
                // Track's preference is set to 3.
                for (int j = i - 1; j >= 0; --j) {
                    DiffOperation op = result.operations.get(j);
                    if (op.trackId.equals(toC.trackId) && op.operation == 0) {
                        // Keeps the Track made for the add in step with the merged value.
                        result.trackMap.get(op.trackId).preference = toC.value;
                        op.value = toC.value;
                        result.operations.remove(i);
                        break;
                    } else if (op.trackId.equals(toC.trackId) && op.operation == 2) {
                        result.operations.remove(j);
                        i--;
                    }
                }
            } else if (toC.operation == 0) {
                // An add preceded by a delete of the same track turns that delete into an update
                // carrying the add's value. Example: [del A, add A 5] becomes [update A 5]. Only
                // the nearest earlier delete is changed.
                for (int j = i - 1; j >= 0; --j) {
                    DiffOperation op = result.operations.get(j);
                    if (op.trackId.equals(toC.trackId) && op.operation == 1) {
                        op.operation = 2;
                        op.value = toC.value;
                        result.operations.remove(i);
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/library/pulldiff";
    }

    public PlaylistPullDiffApi setUpToVersion(String version) {
        this.jsonBody.addProperty("up_to_ver", version);
        return this;
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getDomainType() {
        return "cpl";
    }

    @Override
    public int getPayloadType() {
        return 1;
    }

    @Override
    public void addParams(Map<String, String> parameterMap) {
        // With no setter called, this sends {}.
        parameterMap.put("json_input", jsonBody.toString());
    }
}
