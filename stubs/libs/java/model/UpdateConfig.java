// Stand-in for UpdateAppUtils' update settings (package model), which no registry serves.
package model;

public class UpdateConfig {

    // checkWifi and serverVersionName are kept as given; the stand-in's dialog does not use them.
    private boolean checkWifi;
    private String serverVersionName = "";
    private int serverVersionCode;
    private boolean force;
    private boolean alwaysShowDownLoadDialog;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setServerVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
    }

    public void setServerVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
    }

    public int getServerVersionCode() {
        return serverVersionCode;
    }

    /** A forced update has no 暂不更新 button and cannot be cancelled. */
    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    /** Shows the download progress in a dialog while the apk downloads. */
    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public boolean isAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }
}
