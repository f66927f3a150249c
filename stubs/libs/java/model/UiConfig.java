// Stand-in for UpdateAppUtils' dialog style setting (package model), which no registry serves.
// The stand-in has one plain dialog style; the type is kept as given.
package model;

public class UiConfig {

    private String uiType = "PLENTIFUL";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
