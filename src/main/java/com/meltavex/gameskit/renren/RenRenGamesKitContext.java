/*
 * Bridges ActionScript calls from an AIR native extension to the RenRen GamesKit Java helpers.
 * getFunctions maps each exported name to a small FREFunction: getters wrap a RenRenGamesKitUtil
 * result in an FREObject, while setters and report calls forward to the shared
 * RenRenGamesKitHttpService, looked up fresh from the parent context's activity on every call.
 * Report functions first register this context as the service's network callback, so request
 * outcomes come back through onSuccess and onFailure and reach ActionScript as asynchronous status
 * events. Values such as game ID and domain are handed to the shared service, not kept in this
 * context.
 */
package com.meltavex.gameskit.renren;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the network callback itself, so report results become status events on this same
 * context.
 */
public class RenRenGamesKitContext extends FREContext implements RenRenGamesKitNetworkCallback{

	/**
	 * Only logs; this context keeps no fields of its own, so there is nothing to release here.
	 */
	public void dispose() {
		Log.i("anesdk.renren.gameskit.sdk.debug", "dispose");
	}
	
	
	/**
	 * A null parentContext still reaches getSharedInstance, just with a null activity. The lookup
	 * is repeated on every call rather than cached in a field.
	 */
	private RenRenGamesKitHttpService getHttpService(FREContext parentContext){
		Activity activity = null;
		if( parentContext != null ){
			activity = parentContext.getActivity();
		}
		
		return RenRenGamesKitHttpService.getSharedInstance(activity);
	}

	
	/**
	 * Builds a new map on every call. The keys are the exact names ActionScript must call:
	 * getRRFastLoginID, getIDFV and getIDFA use the GamesKitANERENREN_ prefix, while the rest use
	 * GamesKitRENREN_.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> map = new HashMap<String,FREFunction>();
		
		map.put("GamesKitRENREN_INIT", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				
				// Initialisation is only this lookup. A null service is logged but not reported
				// back, since the function returns null either way.
				if ( getHttpService( parentContext ) == null ){
					Log.e("anesdk.renren.gameskit.sdk.debug", "RenRenGamesKitHttpService 初始化失败1"   );
				}
				return null;			
			}
			
		});
		
		map.put("GamesKitRENREN_getDeviceType", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				
				// Getters that take no activity ignore both parentContext and the passed
				// arguments.
				return FREObject.newObject(RenRenGamesKitUtil.getDeviceType());
			}
			
		});
		
		
		map.put("GamesKitRENREN_getDeviceVersion", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getDeviceVersion());
			}
			
		});
		
		
		map.put("GamesKitRENREN_getAppType", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getAppType());
			}
			
		});
		
		
		map.put("GamesKitRENREN_getUUID1", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				// Getters that read from the activity call parentContext.getActivity() directly,
				// so unlike getHttpService they need a non-null parentContext.
				return FREObject.newObject(RenRenGamesKitUtil.getUUID(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getUUID2", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getUUID2(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitANERENREN_getRRFastLoginID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getRRFastLoginID(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitANERENREN_getIDFV", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getIDFV(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitANERENREN_getIDFA", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getIDFA(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getIMEI", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				
				return FREObject.newObject(RenRenGamesKitUtil.getIMEI(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getMAC", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getMac(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getConnectType", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getConnectInfo(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getDetailDeviceType", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getDetailDeviceType());
			}
			
		});
		
		
		map.put("GamesKitRENREN_isJailBroken", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.isJailBroken());
			}
			
		});
		
		
		map.put("GamesKitRENREN_getAppVersion", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getAppVersion(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getAppID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getAppID(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getGameID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getGameID(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getDomain", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getDomain(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getF", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getF(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_getSDKVersion", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				return FREObject.newObject(RenRenGamesKitUtil.getSDKVersion());
			}
			
		});
		
		
		map.put("GamesKitRENREN_getDevelopMode", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				// Both the service and the activity come from parentContext, and the service's
				// result is wrapped unchanged.
				return FREObject.newObject(getHttpService(parentContext).getDevelopMode(parentContext.getActivity()));
			}
			
		});
		
		
		map.put("GamesKitRENREN_printLog", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				
				// Calls without arguments are ignored; only the first argument is logged and any
				// others are dropped.
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					Log.i("anesdk.renren.gameskit.sdk.debug", strObj.getAsString() );
					
				}
				return null;

			}
			
		});
		
		
		
		map.put("GamesKitRENREN_reportActivateEvent", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs == null || passedArgs.length == 0 ){
					return null;
				}
				
				// The first argument must be an FREArray. Any other object type makes the cast
				// throw, and the exception leaves invoke.
				FREArray param = (FREArray) passedArgs[0];
				
				if( param == null){
					return null;
				}
				
				// each element is a [key, value] pair
				HashMap<String, String> rspMap = new HashMap<String, String>();
				
				// Each element must itself be an array whose first two items are read as strings;
				// later items are ignored. A repeated key overwrites the earlier one, so
				// [["gameid","7"],["gameid","9"]] yields gameid 9, and a key never sent is looked
				// up as null.
				for ( int i = 0; i < param.getLength() ; i++ ){
				
					FREArray mapEle = (FREArray) param.getObjectAt(i);
					rspMap.put(mapEle.getObjectAt(0).getAsString(), mapEle.getObjectAt(1).getAsString());
					
				}
				
				// Registered before the report on each call, so the outcome of this request is
				// delivered to this context's onSuccess or onFailure.
				getHttpService(parentContext).setNetworkCallback(RenRenGamesKitContext.this);
				// Only the keys gameid, f, domain, appid and versionid are read, and they are
				// passed in that order; other keys in the array are ignored.
				getHttpService(parentContext).reportActivateEvent(rspMap.get("gameid"),rspMap.get("f"),rspMap.get("domain"),rspMap.get("appid"),rspMap.get("versionid"));
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_reportLoginEvent", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs == null || passedArgs.length == 0 ){
					return null;
				}
				
				FREArray param = (FREArray) passedArgs[0];
				
				if( param == null){
					return null;
				}
				
				HashMap<String, String> rspMap = new HashMap<String, String>();
				
				for ( int i = 0; i < param.getLength() ; i++ ){ 
				
					FREArray mapEle = (FREArray) param.getObjectAt(i);
					rspMap.put(mapEle.getObjectAt(0).getAsString(), mapEle.getObjectAt(1).getAsString());
					
				}
				
				getHttpService(parentContext).setNetworkCallback(RenRenGamesKitContext.this);
				// Reads uid, rid, gameid and platformid in that order; the array is parsed exactly
				// as for reportActivateEvent.
				getHttpService(parentContext).reportLoginEvent(rspMap.get("uid"),rspMap.get("rid"),rspMap.get("gameid"),rspMap.get("platformid"));
				
				return null;

			}
			
		});
		
		
		map.put("GamesKitRENREN_reportDeactivateEvent", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				
				// Takes no arguments. It registers the callback and then calls
				// onAppEnterForeground with false.
				getHttpService(parentContext).setNetworkCallback(RenRenGamesKitContext.this);
				getHttpService(parentContext).onAppEnterForeground(false);
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setDevelopMode", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					// This setter reads its argument as an int, whereas the setters below read
					// theirs as strings.
					getHttpService(parentContext).setDevelopMode(strObj.getAsInt());
					
				}
				
				return null;
						
			}
			
		});
		
		
		// This and the following setters share one pattern: a call without arguments does nothing,
		// and only the first argument is read as a string and handed to the shared service.
		map.put("GamesKitRENREN_setGameID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
				
					getHttpService(parentContext).setGameID(strObj.getAsString());
				
				}
				
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setDomain", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					getHttpService(parentContext).setDomain(strObj.getAsString());
					
				}
				
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setF", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					getHttpService(parentContext).setF(strObj.getAsString());
					
				}
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setAppID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					getHttpService(parentContext).setAppID(strObj.getAsString());
					
				}
				
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setVersionID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					getHttpService(parentContext).setVersionID(strObj.getAsString());
					
				}
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setUserID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					getHttpService(parentContext).setUserID(strObj.getAsString());
					
				}
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setRoleID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					getHttpService(parentContext).setRoleID(strObj.getAsString());
					
				}
				return null;
						
			}
			
		});
		
		
		map.put("GamesKitRENREN_setPlatformID", new RenRenGamesKitFunction(){

			public FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception {
				if( passedArgs != null && passedArgs.length > 0 ){
					FREObject strObj = passedArgs[0];
					
					getHttpService(parentContext).setPlatformID(strObj.getAsString());
					
				}
				return null;
						
			}
			
		});
		
		
		// The runtime receives this map and dispatches ActionScript calls by these names.
		return map;
	}

	public void onSuccess(RenRenGamesKitHttpRequestItem requestItem) {
		
		// Builds the payload as type#message#url, so type T, message M and URL U give the level
		// string "T#M#U". The parts are joined without escaping.
		String retValue = requestItem.getTheType() + "#" + requestItem.getSuccessMsg() + "#" + requestItem.getTheURL();
		
		// The event code tells ActionScript which outcome occurred, and the payload travels in the
		// level argument of dispatchStatusEventAsync.
		dispatchStatusEventAsync("GAMESKIT_REPORT_SUCCESS_RENREN" , retValue );
		
	}

	public void onFailure(RenRenGamesKitHttpRequestItem requestItem) {
		
		// Uses the same type#message#url layout as onSuccess, but the middle part is the failure
		// error's localized message, so the item must carry a non-null error.
		String retValue = requestItem.getTheType() + "#" + requestItem.getFailError().getLocalizedMessage() + "#" + requestItem.getTheURL();
		
		dispatchStatusEventAsync("GAMESKIT_REPORT_FAILURE_RENREN" , retValue );
		
	}

	@Override
	public boolean isValid() {
		return true;
	}
	
	

}
