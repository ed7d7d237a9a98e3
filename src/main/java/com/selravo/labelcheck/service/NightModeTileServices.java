/*
 * Quick Settings tile that shows and flips the system night mode. onCreate caches the
 * UiModeManager that both onTileAdded and click handling read, so it must run first. Each click
 * reads the current mode, sets the opposite one and repaints the tile.
 */
package com.selravo.labelcheck.service;

import android.app.UiModeManager;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import static android.service.quicksettings.Tile.STATE_ACTIVE;
import static android.service.quicksettings.Tile.STATE_INACTIVE;

public class NightModeTileServices extends TileService {

    UiModeManager uiModeManager;
    @Override
    public void onCreate() {
        super.onCreate();
        // Later callbacks use this field without checking it.
        uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
    }

    @Override
    public void onClick() {
        super.onClick();
        updateSettings();
    }
    @Override
    public void onTileAdded() {
        super.onTileAdded();
        Tile tile = getQsTile();
        // Only MODE_NIGHT_YES shows as active, so auto or custom night mode shows as inactive.
        tile.setState(uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES ? STATE_ACTIVE : STATE_INACTIVE);
        tile.updateTile();
    }

    private void updateSettings(){
        Tile tile = getQsTile();
        // The toggle direction follows the system night mode, which may have changed since the tile was last set.
        int tileState = uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES ? STATE_ACTIVE : STATE_INACTIVE;
        // Because auto mode counts as inactive, a click from auto mode sets MODE_NIGHT_YES rather
        // than turning night mode off.
        if (tileState == STATE_ACTIVE){
            uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
            tileState = STATE_INACTIVE;
        }else{
            uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_YES);
            tileState = STATE_ACTIVE;
        }
        // Without updateTile the new state would not be shown.
        tile.setState(tileState);
        tile.updateTile();
    }
}
