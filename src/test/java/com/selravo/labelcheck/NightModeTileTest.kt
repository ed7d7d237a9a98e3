/*
 * Checks the quick-settings tile service against the UiModeManager night mode. When the tile is
 * added it takes the current mode, and each click flips the mode and the tile state together.
 */
package com.selravo.labelcheck

import android.app.UiModeManager
import android.content.Context
import android.service.quicksettings.Tile
import com.selravo.labelcheck.service.NightModeTileServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NightModeTileTest {

    @Test
    fun tileSyncsOnAddAndTogglesNightMode() {
        val service = Robolectric.buildService(NightModeTileServices::class.java).create().get()
        val uiModeManager = service.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Night mode is set before onTileAdded, so the tile's first state must come from the
        // system setting.
        uiModeManager.nightMode = UiModeManager.MODE_NIGHT_YES
        service.onTileAdded()
        assertEquals(Tile.STATE_ACTIVE, service.qsTile.state)

        service.onClick()
        assertEquals(UiModeManager.MODE_NIGHT_NO, uiModeManager.nightMode)
        assertEquals(Tile.STATE_INACTIVE, service.qsTile.state)
        // A second click returns both to where they started.
        service.onClick()
        assertEquals(UiModeManager.MODE_NIGHT_YES, uiModeManager.nightMode)
        assertEquals(Tile.STATE_ACTIVE, service.qsTile.state)
    }
}
