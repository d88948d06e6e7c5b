/*
 * Holds three string identifiers for a program and converts them to and from JSON under id,
 * program_id and encrypted_id.
 */
package app.analytics3;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramRef {

    public String id = "", programId = "", encryptedId = "";

    public ProgramRef() {

    }

    public JSONObject toJson(){
        JSONObject root = new JSONObject();
        try {
            root.put("id", id);
            root.put("program_id", programId);
            root.put("encrypted_id", encryptedId);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }

    /**
     * Reads only the first argument, which must be a JSONObject. new ProgramRef() with no
     * arguments picks the empty constructor instead, and both paths leave unset fields empty.
     */
    public ProgramRef(Object... arguments){
        if(arguments != null && arguments.length > 0 ){
            JSONObject root = (JSONObject) arguments[0];
            id = root.optString("id");
            programId = root.optString("program_id");
            encryptedId = root.optString("encrypted_id");
        }
    }

}
