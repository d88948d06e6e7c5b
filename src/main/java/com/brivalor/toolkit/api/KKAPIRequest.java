package com.brivalor.toolkit.api;

import com.brivalor.api.implementation.login.model.EnvironmentConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * One call of a KKAPIBase: a URL with its GET parameters and, for a POST, a body. The answer is
 * decrypted with the cipher when one is given.
 */
public class KKAPIRequest {
	private final String url;
	private final Cipher cipher;
	private final int timeout;
	private String getParams = "";
	private final List<NameValuePair> postParams = new ArrayList<NameValuePair>();
	private boolean gzipPostParams = false;
	private HttpEntity postEntity;

	public KKAPIRequest(String url, Cipher cipher) {
		this(url, cipher, 0);
	}

	/**
	 * timeout is in milliseconds; 0 keeps the HTTP client's own.
	 */
	public KKAPIRequest(String url, Cipher cipher, int timeout) {
		this.url = url;
		this.cipher = cipher;
		this.timeout = timeout;
	}

	Cipher getCipher() {
		return cipher;
	}

	int getTimeout() {
		return timeout;
	}

	public void addGetParam(String field, String value) {
		if (getParams.equals(""))
			getParams = "?";
		else
			getParams = getParams + "&";
		getParams = getParams + field + "=" + value;
	}

	/**
	 * Appends parameters already joined as "a=1&b=2".
	 */
	public void addGetParam(String params) {
		if (getParams.equals(""))
			getParams = "?";
		else
			getParams = getParams + "&";
		getParams = getParams + params;
	}

	public void addPostParam(String field, String value) {
		postParams.add(new BasicNameValuePair(field, value));
	}

	/**
	 * The form holding this field is sent gzip-compressed.
	 */
	public void addGZIPPostParam(String field, String value) {
		postParams.add(new BasicNameValuePair(field, value));
		gzipPostParams = true;
	}

	public void addByteArrayPostParam(byte[] data) {
		postEntity = new ByteArrayEntity(data);
	}

	/**
	 * Sends data as the one file part "field" of a multipart/form-data body.
	 */
	public void addMultiPartPostParam(String field, byte[] data, String mimeType, String fileName) {
		String boundary = "----KKAPIBoundary" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\""
				+ fileName + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
		byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
		body.write(head, 0, head.length);
		body.write(data, 0, data.length);
		body.write(tail, 0, tail.length);
		ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
		entity.setContentType("multipart/form-data; boundary=" + boundary);
		postEntity = entity;
	}

	public void addFilePostParam(String path) {
		postEntity = new FileEntity(new File(path), "application/octet-stream");
	}

	public void addStringPostParam(String data) {
		postEntity = new StringEntity(data, "UTF-8");
	}

	HttpUriRequest createHttpRequest() throws IOException {
		String requestUrl = EnvironmentConfig.localUrl(url + getParams);
		if (postEntity == null && postParams.isEmpty()) {
			return new HttpGet(requestUrl);
		}
		HttpPost httpPost = new HttpPost(requestUrl);
		if (postEntity != null) {
			httpPost.setEntity(postEntity);
		} else if (gzipPostParams) {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(data);
			gzip.write(formBody().getBytes(StandardCharsets.UTF_8));
			gzip.close();
			ByteArrayEntity entity = new ByteArrayEntity(data.toByteArray());
			entity.setContentType("application/x-www-form-urlencoded");
			entity.setContentEncoding("gzip");
			httpPost.setEntity(entity);
		} else {
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
		}
		return httpPost;
	}

	private String formBody() throws UnsupportedEncodingException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair param : postParams) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return body.toString();
	}
}
