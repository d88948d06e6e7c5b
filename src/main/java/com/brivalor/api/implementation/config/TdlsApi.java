/*
 * Uploads error reports or log lines to the tdls domain. The concatenated text is encrypted with
 * CacheCipher and Base64-encoded, and is sent with encrypted start and end timestamps. setInfos or
 * setLogs joins its input and calls computeHashes, which stores the extracted sid and three
 * encoded fields in shared state. start sends only when a sid was found and input was set, and
 * addExtraParams and addParams then read that state. The reply body is ignored and success is
 * reported as true.
 */
package com.brivalor.api.implementation.config;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.crypto.CacheCipher;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.ErrorReport;

import java.util.ArrayList;
import java.util.Map;

public class TdlsApi extends ApiRequest<TdlsApi, Boolean> {
    /**
     * Both lists start empty, so start can call isEmpty without a null check when only one setter
     * was used.
     */
    private ArrayList<ErrorReport> infos = new ArrayList<>();
    private ArrayList<String> logs = new ArrayList<>();
    private String combinedData;
    private String sid;
    private String tdlsHash;
    private String startHash;
    private String endHash;

    public TdlsApi() {
    }

    /**
     * The end time is read after the text and the start time are encrypted, so the two timestamps
     * bracket joining, sid extraction and that encryption, in milliseconds.
     */
    private void computeHashes(String infoData, long start) {
        sid = CryptoUtils.extractSid(infoData);
        KKDebug.info(infoData);
        // If no sid is found, the three hash fields keep their previous values and no request
        // parameters are added.
        if (sid != null) {
            tdlsHash = Base64Utils.encodeToString(CacheCipher.encrypt(infoData.getBytes()));
            startHash = Base64Utils.encodeToString(CacheCipher.encrypt(Long.toString(start).getBytes()));
            endHash = Base64Utils.encodeToString(CacheCipher.encrypt(Long.toString(System.currentTimeMillis()).getBytes()));
        }
    }

    @Override
    protected Boolean parseEntity(Gson gson, String response) throws Exception {
        // Any reply that reaches parsing counts as success; the body is not read.
        return true;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/tdls.php";
    }

    public TdlsApi setInfos(ArrayList<ErrorReport> infos) {
        // A null or empty list changes nothing. Otherwise each report's toLogString is appended
        // with no separator between them.
        if (infos != null && !infos.isEmpty()) {
            long start = System.currentTimeMillis();
            this.infos = infos;

            StringBuilder infoData = new StringBuilder();
            for (ErrorReport error : infos) {
                infoData.append(error.toLogString());
            }
            combinedData = infoData.toString();

            computeHashes(combinedData, start);
        }
        return this;
    }

    public TdlsApi setLogs(ArrayList<String> logs) {
        // Works like setInfos but over raw strings, and leaves combinedData untouched. When both
        // setters run, the later one overwrites sid and the three hashes, so only its data is
        // sent.
        if (logs != null && !logs.isEmpty()) {
            long start = System.currentTimeMillis();
            this.logs = logs;

            StringBuilder logData = new StringBuilder();
            for (String log : logs) {
                logData.append(log);
            }
            computeHashes(logData.toString(), start);
        }
        return this;
    }

    @Override
    public TdlsApi start() {
        // Returns without sending when no sid was extracted or when neither list has entries.
        if (sid == null || (infos.isEmpty() && logs.isEmpty())) {
            return this;
        }

        return super.start();
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getDomainType() {
        return "tdls";
    }

    @Override
    public int getPayloadType() {
        return 1;
    }

    @Override
    protected void addExtraParams(Map<String, String> paramMap) {
        super.addExtraParams(paramMap);
        if (sid == null) {
            return;
        }
        // sid2 is characters 10 through 25 of sid, so sid must be at least 26 characters long or
        // substring throws.
        paramMap.put("sid2", sid.substring(10, 26));
    }

    @Override
    public void addParams(Map<String, String> parameterMap) {
        super.addParams(parameterMap);
        if (sid == null) {
            return;
        }
        parameterMap.put("mode", "cti");
        parameterMap.put("tdls", tdlsHash);
        parameterMap.put("mstart", startHash);
        parameterMap.put("mend", endHash);
    }
}
