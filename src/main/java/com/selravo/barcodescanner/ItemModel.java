/*
 * Holds one element of a label specification: the data identifier its value starts with, its rank
 * in the standard's element order, the character rule and maximum length its value is checked
 * against, and, once a code is read, the value and the scan flag. BarcodeReaderFragment fills
 * value and scan from decoded codes. Being Serializable lets it travel inside a BarcodeModel in an
 * Intent extra.
 */
package com.selravo.barcodescanner;

import java.io.Serializable;

/**
 * One element of a label: its data identifier (code), the scanned value and the rule it is checked with.
 */
public class ItemModel implements Serializable {

    private String code;
    private String value;
    /**
     * Rank in the standard's element order. check2D flags the label when an element has a lower
     * rank than the one before it.
     */
    private int postion;
    private boolean scan;
    private boolean compare;
    private String status;
    private String defDesc;
    private String element_name;
    /**
     * Regex for one character, which valueMessage repeats with "+" so the whole value must consist
     * of it. For example, "[0-9]" matches "123" but not "12A".
     */
    private String expr;
    /**
     * Maximum value length, kept as text. valueMessage parses it with toInt, so a non-numeric
     * string throws there.
     */
    private String exp_length;

    public ItemModel() {
    }

    /**
     * postion arrives as text and is parsed here, so a non-numeric string throws
     * NumberFormatException.
     */
    public ItemModel(String code, String postion, boolean scan) {
        this.code = code;
        this.postion = Integer.parseInt(postion);
        this.scan = scan;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPostion() {
        return postion;
    }

    public boolean isScan() {
        return scan;
    }

    public void setScan(boolean scan) {
        this.scan = scan;
    }

    public void setCompare(boolean compare) {
        this.compare = compare;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDefDesc(String defDesc) {
        this.defDesc = defDesc;
    }

    public String getElement_name() {
        return element_name;
    }

    public void setElement_name(String element_name) {
        this.element_name = element_name;
    }

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }

    public String getExp_length() {
        return exp_length;
    }

    public void setExp_length(String exp_length) {
        this.exp_length = exp_length;
    }
}
