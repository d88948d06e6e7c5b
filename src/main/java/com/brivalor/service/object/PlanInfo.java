/*
 * Holds a plan's title, used-days text and notice parsed from JSON; available is not read by this
 * constructor and stays false.
 */
package com.brivalor.service.object;

import org.json.JSONObject;

public class PlanInfo
{
	public boolean available = false;
	public String title = "";
	public String usedDays = "";
	public String notice = "";

	public PlanInfo()
	{

	}

	public PlanInfo(JSONObject jsonObject)
	{
		title = jsonObject.optString("title");
		usedDays = jsonObject.optString("used_days");
		notice = jsonObject.optString("notice");
	}
}
