/*
 * Turns a refund record given as a JSON string into fields, then turns those fields into a
 * timeline of RefundItemState entries for display. getRefundInfo fills the fields, and
 * getRefundItemList reads status to decide which stages appear, asking getRefundItem to build each
 * one, newest first. mIsDaren is never read from the JSON, so a caller must call setmIsDaren
 * before getRefundItemList to get the intended tip strings. Tips come from string resources
 * through UIUtils, so building the list needs that helper to be usable.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundInfo {
    private int id;

    /**
     * Compared only with 1 and 2 when stages 2 and 6 are built, to pick a tip; any other value
     * leaves those stages without a tip.
     */
    private int refund_route;

    private int refund_type;

    private String refund_time;

    /**
     * Drives getRefundItemList, which handles the values 1 to 6, and is also copied into every
     * stage entry.
     */
    private int status;
    private String create_time;
    /**
     * Parsed from the JSON value's string form, and stays 0 when the key is absent.
     */
    private float refund_money;
    private String refund_reason;

    private String agree_time;
    private String disagree_time;
    private String disagree_reason;
    private String complain_time;
    private boolean is_complain;
    private String refuse_time;
    private boolean is_quit;
    private String auto_refund_time;

 
    /**
     * Images for the request stage, with the next field holding those for the refusal stage; each
     * stays null when its key is absent, and an empty array gives an empty list.
     */
    private List<String> refund_pics;
    private List<String> disagree_pics;

	/**
	 * Always returns a new instance, never null; null or empty data returns one with default
	 * values (0, false, null). Each key is read only when present, so absent keys keep their
	 * defaults. On a JSONException the fields read so far stay set and the rest keep their
	 * defaults, because the catch falls through to return the same object.
	 */
	public static RefundInfo getRefundInfo(String data){

    	RefundInfo info = new RefundInfo();
    	if(!TextUtils.isEmpty(data)){
    		
        	try {
    			JSONObject json = new JSONObject(data);
    			
	    		if(json.has("id") && json.get("id") != null){
	    			info.id = json.getInt("id");
	    		}
	    		if(json.has("refund_route") && json.get("refund_route") != null){
	    			info.refund_route = json.getInt("refund_route");
	    		}
	    		if(json.has("refund_type") && json.get("refund_type") != null){
	    			info.refund_type = json.getInt("refund_type");
	    		}
	    		if(json.has("status") && json.get("status") != null){
	    			info.status = json.getInt("status");
	    		}

	    		if(json.has("refund_time") && json.get("refund_time") != null){
	    			info.refund_time = json.getString("refund_time");
	    		}

	    		if(json.has("agree_time") && json.get("agree_time") != null){
	    			info.agree_time = json.getString("agree_time");
	    		}

	    		if(json.has("complain_time") && json.get("complain_time") != null){
	    			info.complain_time = json.getString("complain_time");
	    		}

	    		if(json.has("refuse_time") && json.get("refuse_time") != null){
	    			info.refuse_time = json.getString("refuse_time");
	    		}

	    		if(json.has("pass_time") && json.get("pass_time") != null){
	    			info.pass_time = json.getString("pass_time");
	    		}
	    		if(json.has("create_time") && json.get("create_time") != null){
	    			info.create_time = json.getString("create_time");
	    		}
	    		if(json.has("disagree_time") && json.get("disagree_time") != null){
	    			info.disagree_time = json.getString("disagree_time");
	    		}
	
	    		if(json.has("auto_refund_time") && json.get("auto_refund_time") != null){
	    			info.auto_refund_time = json.getString("auto_refund_time");
	    		}

	    		if(json.has("refund_money") && json.get("refund_money") != null){
	    			// Reading as a string and then parsing lets both 12.5 and "12.5" in the JSON
	    			// give 12.5f.
	    			info.refund_money = Float.valueOf(json.getString("refund_money"));
	    		}
	    		if(json.has("refund_reason") && json.get("refund_reason") != null){
	    			info.refund_reason = json.getString("refund_reason");
	    		}
	    		if(json.has("disagree_reason") && json.get("disagree_reason") != null){
	    			info.disagree_reason = json.getString("disagree_reason");
	    		}
	    		if(json.has("refund_reason") && json.get("refund_reason") != null){
	    			info.refund_reason = json.getString("refund_reason");
	    		}
	
	    		if(json.has("is_complain") && json.get("is_complain") != null){
	    			info.is_complain = json.getBoolean("is_complain");
	    		}
	    		if(json.has("is_quit") && json.get("is_quit") != null){
	    			info.is_quit = json.getBoolean("is_quit");
	    		}

	    		// getJSONArray throws when the value is not an array, which jumps to the catch and
	    		// leaves disagree_pics unread as well.
	    		if(json.has("refund_pics") && json.getJSONArray("refund_pics") != null){
	    			List<String> list = new ArrayList<String>();
	    			 JSONArray sortArray = json.getJSONArray("refund_pics");
	    		        
	    		     for (int j = 0; j <sortArray.length(); j++) {
	    		    	 // getString turns each element into text, so numbers in the array come
	    		    	 // through as strings.
	    		    	 list.add(String.valueOf(sortArray.getString(j)));
	    		         
    		        }
	    		     info.refund_pics = list;
	    		}
	
	    		if(json.has("disagree_pics") && json.getJSONArray("disagree_pics") != null){
    			List<String> list = new ArrayList<String>();
    			 JSONArray sortArray = json.getJSONArray("disagree_pics");
    		        
    		     for (int j = 0; j <sortArray.length(); j++) {
    		    	 list.add(String.valueOf(sortArray.getString(j)));
    		         
		        }
    		     info.disagree_pics = list;
    		}
    	
    		
    		
		} catch (JSONException e) {
			
			// The error is only printed, and the partly filled info is still returned below.
			e.printStackTrace();
		}
    	}
    	
    	return info;
		
	}
	


    /**
     * Filled from the pass_time key and shown as the time of stage 6.
     */
    private String pass_time;
    
    public boolean ismIsDaren() {
		return mIsDaren;
	}



	public void setmIsDaren(boolean mIsDaren) {
		this.mIsDaren = mIsDaren;
	}



	/**
	 * Set only by setmIsDaren; in stages 2, 4, 5 and 6 it picks between the daren and user
	 * variants of a tip string.
	 */
	private boolean mIsDaren;

	public String getAuto_refund_time() {
		return auto_refund_time;
	}

	public void setAuto_refund_time(String auto_refund_time) {
		this.auto_refund_time = auto_refund_time;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRefund_route() {
		return refund_route;
	}

	public void setRefund_route(int refund_route) {
		this.refund_route = refund_route;
	}

	public int getRefund_type() {
		return refund_type;
	}

	public void setRefund_type(int refund_type) {
		this.refund_type = refund_type;
	}

	public String getRefund_time() {
		return refund_time;
	}

	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public float getRefund_money() {
		return refund_money;
	}

	public void setRefund_money(float refund_money) {
		this.refund_money = refund_money;
	}

	public String getRefund_reason() {
		return refund_reason;
	}

	public void setRefund_reason(String refund_reason) {
		this.refund_reason = refund_reason;
	}

	public String getAgree_time() {
		return agree_time;
	}

	public void setAgree_time(String agree_time) {
		this.agree_time = agree_time;
	}

	public String getDisagree_time() {
		return disagree_time;
	}

	public void setDisagree_time(String disagree_time) {
		this.disagree_time = disagree_time;
	}

	public String getDisagree_reason() {
		return disagree_reason;
	}

	public void setDisagree_reason(String disagree_reason) {
		this.disagree_reason = disagree_reason;
	}

	public String getComplain_time() {
		return complain_time;
	}

	public void setComplain_time(String complain_time) {
		this.complain_time = complain_time;
	}

	public boolean is_complain() {
		return is_complain;
	}

	public void setIs_complain(boolean is_complain) {
		this.is_complain = is_complain;
	}

	public String getRefuse_time() {
		return refuse_time;
	}

	public void setRefuse_time(String refuse_time) {
		this.refuse_time = refuse_time;
	}

	public boolean is_quit() {
		return is_quit;
	}

	public void setIs_quit(boolean is_quit) {
		this.is_quit = is_quit;
	}

	public String getPass_time() {
		return pass_time;
	}

	public void setPass_time(String pass_time) {
		this.pass_time = pass_time;
	}

    
    
    /**
     * Builds one timeline stage, numbered 1 to 6, from the current fields. Every entry gets
     * status, and each case copies only the fields that stage shows, each with its own time field.
     * Any other number returns an entry holding only status.
     */
    private RefundItemState getRefundItem(int item){
    	RefundItemState bean = new RefundItemState();
    	bean.setStatus(status);
    	switch (item) {
		// The submitted request, and the only stage that carries the amount, the request images,
		// the supplementary reason and refund_route.
		case 1:
			bean.setTitle("旅客申请退款，等待当地达人确认");
			bean.setTime(create_time);
			bean.setAmount(refund_money);
			bean.setProofImgs(refund_pics);
			bean.setReason("当地达人或不可抗力取消预定");
			bean.setSupplementary(refund_reason);
			bean.setRefundRoute(refund_route);
			break;
		case 2:
			bean.setTitle("当地达人已同意退款，退款完成");
			bean.setTime(agree_time);
			// Route 2 and route 1 choose different tips, and for route 1 mIsDaren picks the
			// variant.
			if(refund_route == 2){
				bean.setTips(UIUtils.getString(R.string.refund_back_success));
				
			}else if(refund_route == 1){
				
				bean.setTips(UIUtils.getString(mIsDaren ? R.string.refund_account_daren_success:R.string.refund_account_user_success));
			}
			break;
		// The refusal stage carries the refusal reason and images plus is_complain.
		case 3:
			bean.setTime(disagree_time);
			bean.setTitle("当地达人已拒绝退款");
			bean.setSupplementary(disagree_reason);
			bean.setProofImgs(disagree_pics);
			bean.setIs_complain(is_complain);
			break;
		case 4:
			bean.setTime(complain_time);
			bean.setTitle("旅客已发起申诉");
			bean.setTips(UIUtils.getString(mIsDaren?R.string.refund_complain_daren_ing:R.string.refund_complain_user_ing));
			
			break;
		// Stage 5 passes is_quit along with its tip.
		case 5:
			bean.setTime(refuse_time);
			bean.setTitle("申诉失败");
			bean.setIs_quit(is_quit);
			bean.setTips(UIUtils.getString(mIsDaren?R.string.refund_complain_daren_fail:R.string.refund_complain_user_fail));
			
			
			break;
		case 6:
			bean.setTime(pass_time);
			bean.setTitle("申诉成功，退款完成");
			if(refund_route == 2){
				bean.setTips(UIUtils.getString(R.string.refund_back_success));
				
			}else if(refund_route == 1){
				bean.setTips(UIUtils.getString(mIsDaren ? R.string.refund_account_daren_success:R.string.refund_account_user_success));
			}
			
			break;
		default:
			break;
		}
    	
    	
    	return bean;
    }
    
/**
 * For status 1 to 6, returns the stages newest first and always ends with stage 1; for example,
 * status 5 gives stages 5, 4, 3, 1. Status 6 gives 6, 4, 3, 1, skipping stage 5, and stage 2
 * appears only for status 2. Any other status gives an empty list. Each call builds fresh entries
 * from the current fields.
 */
public List<RefundItemState> getRefundItemList(){
    	
    	List<RefundItemState> list = new ArrayList<RefundItemState>();
    	
    	if(status == 1){
    		list.add(getRefundItem(1));
    	}
    	
    	if(status == 2){
    		list.add(getRefundItem(2));
    		list.add(getRefundItem(1));
    		
    	}
    	if(status == 3){
    		list.add(getRefundItem(3));
    		list.add(getRefundItem(1));
    	}
    	
    	if(status == 4){
    		list.add(getRefundItem(4));
    		list.add(getRefundItem(3));
    		list.add(getRefundItem(1));
    	}
    	
    	if(status == 5){
    		list.add(getRefundItem(5));
    		list.add(getRefundItem(4));
    		list.add(getRefundItem(3));
    		list.add(getRefundItem(1));
    	}
    	
   if(status == 6){
    		list.add(getRefundItem(6));
    		list.add(getRefundItem(4));
    		list.add(getRefundItem(3));
    		list.add(getRefundItem(1));
    	}
   
   return list;
    }
    
}
