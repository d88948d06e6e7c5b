/*
 * Sends a serialized DataMap to paired wearable nodes from a background thread, once per command
 * string passed to execute. When the target id is empty it looks up every connected node and sends
 * each command to each one; otherwise it sends only to the given node. Each send splits the
 * payload into blocks of at most 100000 bytes and labels each block with the command, block index
 * and total length. The returned count reaches onPostExecute on the main thread, where zero is
 * logged as no devices online.
 */
package com.brivalor.service.wear;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.brivalor.library.utils.KKDebug;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class WearMessageSender extends AsyncTask<String, Void, Integer> {

    protected static String TAG = "com.brivalor.service.wear.a";
    private GoogleApiClient apiClient;
    private DataMap data;
    private String targetNode;

    public WearMessageSender(GoogleApiClient apiClient, DataMap data, String targetNode) {
        this.apiClient = apiClient;
        this.data = data;
        this.targetNode = targetNode;
    }

    private Collection<String> getConnectedNodeIds() {

        Collection<String> out = new HashSet<>();
        // await blocks until the node list arrives, so this has to run off the main thread, as it
        // does from doInBackground.
        NodeApi.GetConnectedNodesResult result = Wearable.NodeApi.getConnectedNodes(apiClient).await();
        List<Node> nodes = result.getNodes();

        for (Node node : nodes) {
            out.add(node.getId());
        }

        return out;
    }

    private void sendInChunks(String command, String node) {

        byte[] message = data.toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(message);
        int offset = 0;
        int blockIndex = 0;

        while (stream.available() > 0) {

            // Remaining bytes, capped at 100000. For a 250000-byte payload the loop sends blocks
            // of 100000, 100000 and 50000 with indices 0, 1 and 2.
            int blockSize = message.length - offset;

            if (blockSize > 100000) {
                blockSize = 100000;
            }

            byte[] chunk = new byte[blockSize];
            stream.read(chunk, 0, blockSize);

            // Sends are asynchronous and not awaited; a failed block is only logged, and the loop
            // goes on with the next one. The path has the form command|index|totalLength.
            Wearable.MessageApi.sendMessage(apiClient, node, command + "|" + blockIndex + "|" + message.length, chunk).setResultCallback(
                    new ResultCallback<MessageApi.SendMessageResult>() {
                        @Override
                        public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                            if (!sendMessageResult.getStatus().isSuccess()) {
                                KKDebug.error(TAG, "Failed to send message with status code: "
                                        + sendMessageResult.getStatus().getStatusCode());
                            }
                        }
                    }
            );

            offset += 100000;
            blockIndex += 1;
        }
    }

    @Override
    protected Integer doInBackground(String... commands) {

        // An empty or null target means broadcast to all connected nodes.
        if (TextUtils.isEmpty(targetNode)) {

            Collection<String> nodes = getConnectedNodeIds();
            KKDebug.info(TAG, "nodes=" + nodes);

            for (String node : nodes) {

                for (String command : commands) {
                    this.sendInChunks(command, node);
                }
            }

            // The node count is returned so that zero nodes reports as offline; it does not
            // reflect whether the individual sends succeeded.
            return nodes.size();

        } else {
            for (String command : commands) {
                this.sendInChunks(command, targetNode);
            }
        }

        // A named target counts as one device whether or not it is connected.
        return 1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        if (result == 0) {
            KKDebug.info(TAG, "Devices not online.");
        } else {
            KKDebug.info(TAG, "Success.");
        }
    }
}
