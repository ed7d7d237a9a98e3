package com.selravo.labelcheck.utilts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.selravo.barcodescanner.ItemModel;
import com.selravo.labelcheck.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class Utilts {

     private static final Utilts ourInstance = new Utilts();

    public static Utilts getInstance() {
        return ourInstance;
    }

    private Utilts() {
    }
    /**
     * Sort barcode scanned List so that scanned items come first, using Collections.sort
     * @param barcodeModelArrayList
     */

    public static void sortBarcodeScannedList(List<ItemModel> barcodeModelArrayList){
        Collections.sort(barcodeModelArrayList, new Comparator<ItemModel>() {
            @Override
            public int compare(ItemModel code1, ItemModel code2) {
               return Boolean.compare(!code1.isScan(), !code2.isScan());
            }
        });
    }
    /**
     * ALAPHABATICAL SORT BARCODE LIST
     * @param barcodeModelArrayList
     */
    public static void sortBarcodeAlaphabaticalList(List<ItemModel> barcodeModelArrayList){

        Collections.sort(barcodeModelArrayList, new Comparator<ItemModel>() {
            @Override
            public int compare(ItemModel i1, ItemModel i2) {
                return i1.getCode().compareTo(i2.getCode());
            }
        });

     }
     /**
     * Sort BarCode list
     * */

    public static void sortBarcodePosition(List<ItemModel> barcodeModelArrayList) {

       Collections.sort(barcodeModelArrayList, new Comparator<ItemModel>() {
                    @Override
                   public int compare(ItemModel obj1, ItemModel obj2) {
                        if(obj1.getPostion()<obj2.getPostion())
                            return -1;
                        else if(obj1.getPostion()>obj2.getPostion())
                            return 1;
                        return 0;
                    }
                });
   }



    /**
     * compare two list of barcodes
     * @param l1
     * @param l2
     * @param <T>
     * @return
     */
    public static <T> boolean listEqualsIgnoreOrder(List<T> l1, List<T> l2) {
        return new HashSet<>(l1).equals(new HashSet<>(l2));
    }
    public static String getError(Context mcontext, ItemModel itemmodel){

       String errormessage = "";
        switch (itemmodel.getExpr()){
            case "^[A-z0-9[-./+][ ]]":
                   if(TextUtils.isEmpty(itemmodel.getValue()) || itemmodel.getValue().equalsIgnoreCase("\u001E\u0004") || itemmodel.getValue().equalsIgnoreCase("\u001E") || itemmodel.getValue().equalsIgnoreCase("\u0004")) {
                      errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_spaces)+"</p>\n";
                   }
                   if(itemmodel.getValue().length()>Integer.parseInt(itemmodel.getExp_length())) {
                      errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+"value must have"+Constants.SINGLE_SPACE+itemmodel.getExp_length()+Constants.SINGLE_SPACE+"number of chars or less.</p>\n";
                   }else{
                      errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_regex)+"</p>\n";
                   }
                break;
            case "^[0-9[-./+][ ]]":
                    if(TextUtils.isEmpty(itemmodel.getValue()) || itemmodel.getValue().equalsIgnoreCase("\u001E\u0004") ||  itemmodel.getValue().equalsIgnoreCase("\u001E") || itemmodel.getValue().equalsIgnoreCase("\u0004")) {
                        errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_spaces)+"</p>\n";
                    }
                    if(itemmodel.getValue().length()>Integer.parseInt(itemmodel.getExp_length())) {
                        errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+"value must have"+Constants.SINGLE_SPACE+itemmodel.getExp_length()+Constants.SINGLE_SPACE+"number of chars.</p>\n";
                    }else{
                        errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_number)+"</p>\n";
                    }
                break;
            case "^[0-9]":
                    if(TextUtils.isEmpty(itemmodel.getValue()) || itemmodel.getValue().equalsIgnoreCase("\u001E\u0004") || itemmodel.getValue().equalsIgnoreCase("\u001E") || itemmodel.getValue().equalsIgnoreCase("\u0004")) {
                        errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_spaces)+"</p>\n";
                    }
                    if(itemmodel.getValue().length()>Integer.parseInt(itemmodel.getExp_length())) {
                        errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+"value must have"+Constants.SINGLE_SPACE+itemmodel.getExp_length()+Constants.SINGLE_SPACE+"number of chars.</p>\n";
                    }else{
                        errormessage += "<p class=\"error\">" + itemmodel.getElement_name()+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_number1)+"</p>\n";
                    }
                break;
        }
        return errormessage;
    }

    public static boolean get12SValueCheck(String value, String pagename){
        boolean isValid=true;
        if(pagename.startsWith("App A&E") && value.equals("A")){
            isValid=false;
        }else  if(pagename.startsWith("App B&C") && (value.equals("A") || value.equals("B"))){
            isValid=false;
        }else  if(pagename.startsWith("App D") && (value.equals("B"))){
            isValid=false;
        }else  if(pagename.startsWith("App F") && (value.equals("C"))){
            isValid=false;
        }
        return isValid;
    }

    public static String get12SValue( String pagename){
        String value="";
        if(pagename.startsWith("App A&E")){
            value="A.";
        }else  if(pagename.startsWith("App B&C")){
            value="A or B.";
        }else  if(pagename.startsWith("App D")){
            value="B.";
        }else  if(pagename.startsWith("App F")){
            value="C.";
        }
        return value;
    }

    public static boolean get16SValueCheck(String value){
        boolean isValid=true;
        if(value.equalsIgnoreCase("1") || value.equalsIgnoreCase("2"))
            isValid=false;
        return isValid;
    }

    public static boolean get3QValueCheck(String value){
        boolean isValid=true;
        if(value.equalsIgnoreCase("MMT") || value.equalsIgnoreCase("CMT") || value.equalsIgnoreCase("MTR")
                || value.equalsIgnoreCase("HMT") || value.equalsIgnoreCase("MMK")
                || value.equalsIgnoreCase("CMK") || value.equalsIgnoreCase("MTK")
                || value.equalsIgnoreCase("MMQ") || value.equalsIgnoreCase("CMQ")
                || value.equalsIgnoreCase("DMQ") || value.equalsIgnoreCase("MTQ")
                || value.equalsIgnoreCase("GRM") || value.equalsIgnoreCase("ONZ")
                || value.equalsIgnoreCase("LBR") || value.equalsIgnoreCase("KGM")
                || value.equalsIgnoreCase("TON") || value.equalsIgnoreCase("PCE")
                || value.equalsIgnoreCase("CEN") || value.equalsIgnoreCase("KMT")
                || value.equalsIgnoreCase("FOT") || value.equalsIgnoreCase("FTK")
                || value.equalsIgnoreCase("BLL") || value.equalsIgnoreCase("QTI")
                || value.equalsIgnoreCase("CTM") || value.equalsIgnoreCase("DZN")
                || value.equalsIgnoreCase("INH") || value.equalsIgnoreCase("YRD")
                || value.equalsIgnoreCase("INK") || value.equalsIgnoreCase("GLI")
                || value.equalsIgnoreCase("PII") || value.equalsIgnoreCase("LTR")
                || value.equalsIgnoreCase("EZE") || value.equalsIgnoreCase("STN")
                || value.equalsIgnoreCase("LTN") || value.equalsIgnoreCase("DRI")
                || value.equalsIgnoreCase("GRO") || value.equalsIgnoreCase("NPR")
                ||value.equalsIgnoreCase("MIL")||value.equalsIgnoreCase("HLT")
                ||value.equalsIgnoreCase("MLT")||value.equalsIgnoreCase("CMQ"))
            isValid=false;
        else
            value.equalsIgnoreCase("PCS");
        return isValid;
    }
    public static String getCodeError(Context mcontext, String code, String expvalue, String explength, String elementname) {
        String errormessage="";
        switch (code){
            case "N":
                if(TextUtils.isEmpty(expvalue) || expvalue.equalsIgnoreCase("\u001E\u0004") || expvalue.equalsIgnoreCase("\u001E") || expvalue.equalsIgnoreCase("\u0004")) {
                    errormessage += "<p class=\"error\">" + elementname+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_spaces)+"</p>\n";
                }
                if(expvalue.length()>Integer.parseInt(explength)){
                    errormessage += "<p class=\"error\">"+elementname+Constants.SINGLE_SPACE+"value must have"+Constants.SINGLE_SPACE+explength+Constants.SINGLE_SPACE+"number of chars or less.</p>\n";
                }else{
                    errormessage += "<p class=\"error\">" + elementname+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_regex)+"</p>\n";
                }

                break;
            case "15K":
                if(TextUtils.isEmpty(expvalue) || expvalue.equalsIgnoreCase("\u001E\u0004") || expvalue.equalsIgnoreCase("\u001E") || expvalue.equalsIgnoreCase("\u0004")) {
                    errormessage += "<p class=\"error\">" + elementname+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_spaces)+"</p>\n";
                }
                if(expvalue.length()>Integer.parseInt(explength)){
                    errormessage += "<p class=\"error\">"+elementname+Constants.SINGLE_SPACE+"value must have"+Constants.SINGLE_SPACE+explength+Constants.SINGLE_SPACE+"number/character or less.</p>\n";
                }else{
                    errormessage += "<p class=\"error\">" + elementname+Constants.SINGLE_SPACE+mcontext.getResources().getString(R.string.error_number_1)+"</p>\n";
                }
                 break;
        }

        return errormessage;
    }



    public static String getDate() {
        Date scurrentDate = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateF = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateF.format ( scurrentDate );
    }
    public static String getYear() {
        Date scurrentDate = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFY = new SimpleDateFormat("yyyy");
        return simpleDateFY.format ( scurrentDate );
    }
    public static String getCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getReportDate() {
        DateFormat dateFormat = new SimpleDateFormat("d-MMM-yyyy");
        Date date = new Date();
        return dateFormat.format(date).toUpperCase();
    }



    public static int getDifference(String date1, String date2) {

        int years=0;
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        try {
            Date fdate = formatter.parse(date1);
            Date ldate = formatter.parse(date2);

            long diffInMillisec = ldate.getTime() - fdate.getTime();

            long diffInDays = diffInMillisec / (1000 * 60 * 60 * 24);
            years=(int) (diffInDays/365) ;

            return years;


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return  0;
    }


    public static String check5DDate(Context mcontext, String expvalue){
        String year_error="";
        String date_yy =expvalue.substring(0,2);
        String current_year= Utilts.getYear();
        String date_year=(Integer.parseInt(date_yy)>Integer.parseInt(current_year.substring(2,4)))? "19"+date_yy: "20"+date_yy;
        String date_mm=expvalue.substring(2,4);
        String date_dd=expvalue.substring(4,6);
        String date=date_dd+"/"+date_mm+"/"+date_year;

        int years_since_date=Utilts.getDifference(date,Utilts.getDate());

        if(expvalue.endsWith("011") && years_since_date>1){
            year_error="<p class=\"error\">"+mcontext.getString(R.string.error_dispatch)+"</p>";
        }else  if(expvalue.endsWith("094") && years_since_date>15){
            year_error="<p class=\"error\">"+mcontext.getString(R.string.error_production)+"</p>";
        }
        return year_error ;
    }




    public boolean checkPlayServices(Context context) {
        int resultCode= GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        if (resultCode!= ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {


            }

            return false;
        }

        return true;
    }
    /**
     * Splits the part of the scanned value after the first record separator into items at each group separator.
     */
    public static List<ItemModel> getBarcode(String barcodevalue){
        List<ItemModel> barcodemodellist=null;

        if(barcodevalue.contains("\u001E")) {
            int start = barcodevalue.indexOf("\u001E");
            int end = barcodevalue.length();
            String sc_value = barcodevalue.substring(start, end).replace("\u001E\u0004 ", "").replace("\u001E\u0004", "");
            String[] sValue = sc_value.split("\\u001D", -1);
            sValue=removeTheElement(sValue,0);
            barcodemodellist = new ArrayList<>();

            for(int i=0;i<sValue.length;i++){
                barcodemodellist.add(new ItemModel(sValue[i], String.valueOf(i+1),false));
            }

        }
        return barcodemodellist;
    }

    public static List<ItemModel> getSequenceOrderBarcodeList() {
        List<ItemModel> barcodeModelArrayList = new ArrayList<>();
        barcodeModelArrayList.add(new ItemModel("12S","1",false));
        barcodeModelArrayList.add(new ItemModel("16S","2",false));
        barcodeModelArrayList.add(new ItemModel("V","3",false));
        barcodeModelArrayList.add(new ItemModel("S","4",false));
        barcodeModelArrayList.add(new ItemModel("M","5",false));
        barcodeModelArrayList.add(new ItemModel("G","6",false));
        barcodeModelArrayList.add(new ItemModel("3S","7",false));
        barcodeModelArrayList.add(new ItemModel("4S","8",false));
        barcodeModelArrayList.add(new ItemModel("5S","9",false));
        barcodeModelArrayList.add(new ItemModel("P","10",false));
        barcodeModelArrayList.add(new ItemModel("1P","11",false));
        barcodeModelArrayList.add(new ItemModel("Q","12",false));
        barcodeModelArrayList.add(new ItemModel("3Q","13",false));
        barcodeModelArrayList.add(new ItemModel("H","14",false));
        barcodeModelArrayList.add(new ItemModel("1T","14",false));
        barcodeModelArrayList.add(new ItemModel("10D","15",false));
        barcodeModelArrayList.add(new ItemModel("5D","16",false));
        barcodeModelArrayList.add(new ItemModel("N","17",false));
        barcodeModelArrayList.add(new ItemModel("15K","18",false));
        barcodeModelArrayList.add(new ItemModel("2L","19",false));
        barcodeModelArrayList.add(new ItemModel("1L","20",false));
        barcodeModelArrayList.add(new ItemModel("Z","21",false));
        barcodeModelArrayList.add(new ItemModel("14D","22",false));
        barcodeModelArrayList.add(new ItemModel("3Z","23",false));

        return barcodeModelArrayList;
    }


    public static String[] removeTheElement(String[] arr, int index) {
        if (arr== null || index < 0 || index >= arr.length ) {
            return arr;
        }

        String[] anotherArray = new String[arr.length - 1];
        for (int i=0,k=0;i<arr.length;i++) {
            if(i == index) {
                continue;
            }

            anotherArray[k++] = arr[i];
        }

        return anotherArray;
    }

    public static String  readAssetFileAsString(Context mcontext, String filename){
        String json = "";
        try {
            InputStream is = mcontext.getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return json;
        }
        return json;
    }

    public static ItemModel getCodeInfo(String code, String value){
        ItemModel itemModel = new ItemModel();
        switch (code){
            case "G":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Label Container ID");
                itemModel.setExp_length("15");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "H":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Product Batch/lot number");
                itemModel.setExp_length("11");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "M":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Label Container ID");
                itemModel.setExp_length("15");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("Package or transport label number");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "N":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Delivery Reference");
                itemModel.setExp_length("10");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "P":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Part Number");
                itemModel.setExp_length("22");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "Q":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Quantity");
                itemModel.setExp_length("11");
                itemModel.setExpr("^[0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "S":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Label Container ID");
                itemModel.setExp_length("15");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "V":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Seller");
                itemModel.setExp_length("10");
                itemModel.setExpr("^[0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "Z":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Moisture sensibility level");
                itemModel.setExp_length("1");
                itemModel.setExpr("^[0-9]");
                itemModel.setDefDesc("Left blank if not applicable (reference document IPC/JEDEC J-STD020)");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "1L":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Location");
                itemModel.setExp_length("8");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("Material Handling code");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "1P":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Part revision code");
                itemModel.setExp_length("3");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "1T":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Product Batch/lot number");
                itemModel.setExp_length("11");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "2L":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Location");
                itemModel.setExp_length("5");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("Unloading point");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "3Q":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Unit of measurement");
                itemModel.setExp_length("3");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("3 digits. See code list in chapter 7.16.");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "3S":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Label Container ID");
                itemModel.setExp_length("15");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "3Z":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Supplier data");
                itemModel.setExp_length("26");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "4S":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Label Container ID");
                itemModel.setExp_length("15");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "5D":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Date of production/Dispatch");
                itemModel.setExp_length("9");
                itemModel.setExpr("^[[0-9][011|094]]");
                itemModel.setDefDesc("Date of Product has to followed with ID 094 for production date" +
                        " or 011 for despatch date. (reference document ANSI MH10.8.2-2011). Date format YYMMDD.");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "5S":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Label Container ID");
                itemModel.setExp_length("15");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "10D":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Date Code");
                itemModel.setExp_length("4");
                itemModel.setExpr("^[0-9[-./+][ ]]");
                itemModel.setDefDesc("Week of production. Format WWYY");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "12S":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Code identification");
                itemModel.setExp_length("1");
                itemModel.setExpr("^[A-z0-9[-./+][ ]]");
                itemModel.setDefDesc("Serves the recognition of the Data Matrix code structure");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "14D":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Expiry date");
                itemModel.setExp_length("6");
                itemModel.setExpr("^[0-9[-./+][ ]]");
                itemModel.setDefDesc("Date format YYMMDD");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "15K":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Order Reference");
                itemModel.setExp_length("15");
                itemModel.setExpr("^[0-9]");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            case "16S":
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("Code version");
                itemModel.setExp_length("2");
                itemModel.setExpr("^[0-9[-./+][ ]]");
                itemModel.setDefDesc("Serves the recognition of the Data Matrix code structure version");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
            default:
                itemModel.setCode(code);
                itemModel.setValue(value);
                itemModel.setScan(true);
                itemModel.setElement_name("");
                itemModel.setExp_length("");
                itemModel.setExpr("");
                itemModel.setDefDesc("");
                itemModel.setStatus("");
                itemModel.setCompare(true);
                break;
          }

        return itemModel;
    }
}
