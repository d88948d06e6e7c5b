/*
 * Holds one chat message with its sender and attachments, and moves it between three forms: built
 * from a LanriVexSession, parsed from a JSONObject passed as the first constructor argument, and
 * written to JSON by toJson. The JSON nests highlighted inside a status object and lists
 * attachments as an array. The parsing constructor reads the same keys toJson writes, and hands
 * the user and each attachment to UserInfo and MessageAttachment.
 */
package app.analytics3;

import android.util.Log;

import com.brivalor.service.object.LanriVexSession;
import com.brivalor.library.utils.KKDebug;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage {

    /**
     * id and timestamp start at -1, and the session constructor never sets them, so a message
     * built from a session keeps -1 in both.
     */
    public long id = -1;
    public String text = "";
    public boolean highlighted = false;
    public long timestamp = -1;
    public UserInfo user = new UserInfo();
    public ArrayList<MessageAttachment> attachments = new ArrayList<>();

    /**
     * Builds a new object on each call. A JSONException is caught and its stack trace goes to
     * KKDebug.error, and the partly filled root is still returned rather than null.
     */
    public JSONObject toJson(){
        JSONObject root = new JSONObject();
        try {
            root.put("id", id);
            root.put("text", text);
            {
                JSONObject status = new JSONObject();
                status.put("highlighted", highlighted);
                root.put("status", status);
            }
            root.put("timestamp", timestamp);
            root.put("user", user.toJson());
            {
                JSONArray users = new JSONArray();
                for (MessageAttachment attachment :
                        attachments)
                    users.put(attachment.toJson());
                root.put("attachments", users);
            }
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }

    /**
     * Copies the session's fields onto the message: user id is roomId turned into text and user
     * name is hostName. Up to two attachments are added in a fixed order: a user attachment when
     * hasHost() is true, then an image attachment when hasDetail() is true. The image attachment
     * takes imageId from hostDetail.label and thumbnailUrl from hostDetail.code.
     */
    public ChatMessage(LanriVexSession myBoxMessage){
        text = myBoxMessage.statusText;
        user.userId = String.valueOf(myBoxMessage.roomId);
        user.userName = myBoxMessage.hostName;
        if(myBoxMessage.hasHost()){
            MessageAttachment attachment = new MessageAttachment();
            attachment.type = MessageAttachment.AttachmentType.TYPE_USER;
            attachment.userId = String.valueOf(myBoxMessage.hostUser.userId);
            attachment.userName = myBoxMessage.hostUser.nickname;
            attachments.add(attachment);
        }
        if(myBoxMessage.hasDetail())
        {
            MessageAttachment attachment = new MessageAttachment();
            attachment.type = MessageAttachment.AttachmentType.TYPE_IMAGE;
            attachment.imageId = myBoxMessage.hostDetail.label;
            attachment.imageUrl = myBoxMessage.hostDetail.imageUrl;
            attachment.thumbnailUrl = myBoxMessage.hostDetail.code;
            attachments.add(attachment);
        }
    }

    /**
     * Only the first argument is read, and it must be a JSONObject or the cast throws
     * ClassCastException. A null or empty array keeps every default.
     */
    public ChatMessage(Object... arguments){
        if(arguments != null && arguments.length > 0 ){
            JSONObject root = (JSONObject) arguments[0];
            // A missing id gives 0, not the -1 default, while timestamp below passes -1 as its
            // fallback.
            id = root.optLong("id");
            text = root.optString("text");
            {
                JSONObject status = root.optJSONObject("status");
                if(status != null) {
                    highlighted = status.optBoolean("highlighted");
                }
            }
            timestamp = root.optLong("timestamp", -1);
            {
                // Without a user object the default empty UserInfo stays in place.
                JSONObject userJson = root.optJSONObject("user");
                if (userJson != null) {
                    user = new UserInfo(userJson);
                }
            }
            {
                JSONArray users = root.optJSONArray("attachments");
                if (users != null) {
                    for (int index = 0; index < users.length(); ++index) {
                        JSONObject userJson = users.optJSONObject(index);
                        // Entries that are not objects are skipped, so one bad entry does not stop
                        // the rest from loading.
                        if (userJson != null)
                            attachments.add(new MessageAttachment(userJson));
                    }
                }
            }
        }
    }
}
