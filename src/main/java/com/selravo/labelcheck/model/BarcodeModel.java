/*
 * Holds one label specification: its name, shown in the list rows, and the 1D and 2D item lists
 * that BarcodeReaderFragment fills as it checks codes. Being Serializable lets a whole label, with
 * its ItemModels, travel in an Intent extra to the scanning screen.
 */
package com.selravo.labelcheck.model;

import com.selravo.barcodescanner.ItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * A label specification of AlvLabelCheck.json: its name and the items of its 1D and 2D codes.
 */
public class BarcodeModel implements Serializable {

    private int position;
    private String label;
    /**
     * check1D picks the item from this list whose code begins the scanned text, preferring the
     * longest.
     */
    private List<ItemModel> oneDBarcode;
    private List<ItemModel> twoDBarcode;

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ItemModel> getOneDBarcode() {
        return oneDBarcode;
    }

    public void setOneDBarcode(List<ItemModel> oneDBarcode) {
        this.oneDBarcode = oneDBarcode;
    }

    public List<ItemModel> getTwoDBarcode() {
        return twoDBarcode;
    }

    public void setTwoDBarcode(List<ItemModel> twoDBarcode) {
        this.twoDBarcode = twoDBarcode;
    }
}
