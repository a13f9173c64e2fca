/*
 * Copies one goods entry's LOST_GOODS_NAME and LOST_GOODS_ID into fields. GoodsClass builds one
 * for each element of its "list" array.
 */
package com.neusoft.edu.lostfound;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class GoodsItem extends BaseModel {



	public String goodsName;
	public String goodsId;




	@Override
	public final void hydrate(final JSONObject json) {
		super.hydrate(json);

		this.goodsName = JsonUtil.getString(json, "LOST_GOODS_NAME");
		this.goodsId = JsonUtil.getString(json, "LOST_GOODS_ID");
	}
}
