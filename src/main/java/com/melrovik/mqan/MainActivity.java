/*
 * Activity whose public methods hand almost every request to one SdkInterface, which runs the SDK
 * work on the UI thread. onCreate must run Init before any other call, because SdkInterface needs
 * the stored activity. Each lifecycle callback runs the framework's super method first, then
 * forwards the same event to SdkInterface. rateToShop is the one method with its own logic: it
 * opens a store page described by a JSON string and falls back to a plain URL.
 */
package com.melrovik.mqan;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.melrovik.revivedwitch.lib.AndroidActivityBase;
import com.melrovik.revivedwitch.lib.ISDKCallBack;

import org.json.JSONObject;

public class MainActivity extends AndroidActivityBase {

    /**
     * Built together with the activity but not usable for UI calls until onCreate passes this
     * activity to Init.
     */
    private SdkInterface Api = new SdkInterface();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any other Api call, since every SdkInterface method that posts UI work
        // reads the activity stored here. Because onCreate runs on the UI thread, the SDK setup
        // inside Init runs at once rather than later.
        Api.Init(this);
    }

    public void Login(String loginType){
        Api.Login(loginType);
    }

    public void AccountCenter(){
        Api.AccountCenter();
    }

    public void SwitchAccount(){
        Api.SwitchAccount();
    }

    public void Active(){
        Api.Active();
    }

    public void Logout() {
        Api.Logout();
    }

    /**
     * The value comes from SdkInterface, where it is a constant that does not depend on SDK state.
     */
    public int IsNeedOpenGameExitDialog(){
        return Api.IsNeedOpenGameExitDialog();
    }

    public void Quit(){
        Api.Quit();
    }

    public void Pay(String payInfo) { Api.Pay(payInfo); }

    public void LoginReport(String loginInfo){
        Api.LoginReport(loginInfo);
    }

    public void CreateRoleReport(String roleInfo){
        Api.CreateRoleReport(roleInfo);
    }

    public void LevelUpReport(String levelUpInfo){
        Api.LevelUpReport(levelUpInfo);
    }

    public void ShowPrivacy(){ Api.ShowPrivacy(); }

    /**
     * The callback is passed on untouched. SdkInterface answers it exactly once, on the UI thread
     * or on the calling thread depending on the input.
     */
    public void AppUpdate(String updateInfo, ISDKCallBack callback){
        Api.AppUpdate(updateInfo, callback);
    }

    public void EventReport(String eventInfo) { Api.EventReport(eventInfo); }

    public void AddUserProperties_TA(String Info){

    }

    public void AppendUserProperties_TA(String Info){

    }

    public void DeleteUser_TA(){

    }

    public void EnableTracking_TA(String Info){

    }

    public void FirstEvent_TA(String fInfo){

    }

    public void Init_TA(String Info){

    }

    public void Login_TA(String lInfo){

    }

    public void Logout_TA(){

    }

    public void OverWritableEvent_TA(String oInfo){

    }

    public void SetNetworkType_TA(String nInfo){

    }

    public void SetSuperProperties_TA(String Info){

    }

    public void SetUserPropertiesOnce_TA(String Info){

    }

    public void SetUserProperties_TA(String Info){

    }

    public void StopTrackingAndDeleteUser_TA(){

    }

    public void StopTracking_TA(){

    }

    public void TimeEvent_TA(String tInfo){

    }

    public void UnSetUserProperties_TA(String uInfo){

    }

    public void UpdatableEvent_TA(String uDInfo){

    }

    public void UploadEvent_TA(String upInfo){

    }

    public void rateToShop(String downinfo) {

        try {
            // Only marketPkg is read here; packageurl is read only in the fallback. A missing
            // marketPkg therefore goes straight to the URL route.
            JSONObject jsonObject = new JSONObject(downinfo);
            String marketPkg = jsonObject.getString("marketPkg");
            String packagename = this.getPackageName();
            // For this package, marketPkg is used as the game id in that store's deep link, not as
            // a package name.
            if(packagename.equals("com.leiting.fsdmn.bilibili")) {
                String myCommand = "bilibili://game_center/detail?id=" + marketPkg + "&soucefrom=23011";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myCommand));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Returning here keeps the generic market link below from also being launched.
                return;
            }
            // Same pattern as above for the second hard-coded package, which also passes its own
            // package name in the link.
            if(packagename.equals("com.leiting.fsdmn.m4399")) {
                String myCommand = "m4399://gameDetail?gameId="+marketPkg+"&package="+"com.leiting.fsdmn.m4399";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myCommand));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }
            //跳转到商店
            Uri uri = Uri.parse("market://details?id="+packagename);
            // The market link always names this app's own package; marketPkg only picks which app
            // handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW , uri);
            // Limits resolution to the app named by marketPkg. If that app is not installed,
            // startActivity throws ActivityNotFoundException, which lands in the catch below.
            intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Reached on a JSON error or when any of the three startActivity calls fails. It
            // parses again and opens packageurl with a plain VIEW intent that has no NEW_TASK
            // flag; if this also fails, the only trace is the printed stack.
            try {
                JSONObject jsonObject = new JSONObject(downinfo);
                String url = jsonObject.getString("packageurl");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    public String GetDeviceInfo(){
        return Api.GetDeviceInfo();
    }

    public String GetDeviceInfo(String deviceInfo){
        return Api.GetDeviceInfo(deviceInfo);
    }

    public String GetChannelType(){
        return Api.GetChannelType();
    }

    public String GetProperty(String key){
        return Api.GetProperty(key);
    }

    public void Helper(String agent_id){
        Api.Helper(agent_id);
    }

    /**
     * Every lifecycle override below calls super first, so SdkInterface sees each event after the
     * framework has handled it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Api.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Api.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Api.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Api.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The SDK receives only the intent here, without the activity.
        Api.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Api.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Api.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Api.onStop();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Api.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Api.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
