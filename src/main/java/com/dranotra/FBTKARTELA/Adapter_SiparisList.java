/*
 * Binds a list of DataKayit records to layout_siparislist rows: five text labels and a status icon
 * chosen from DurumRes. getView inflates or reuses a row, sets the labels, clears and then sets
 * the icon. When the row second from the end is bound and the static Bilgiler.ListSiparisList has
 * more than 15 entries, it asks SiparisList.ListDoldur for the next window. The constructor's list
 * is held by reference, so records added to it show after the adapter is told its data changed.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Adapter_SiparisList extends BaseAdapter implements View.OnClickListener {

    ADSDB buludb;
    Bilgiler bilgiler;
    private LayoutInflater mInflater;
    private List<DataKayit> mListe;
    private Context mContext;

    /**
     * Paging window for SiparisList.ListDoldur: the 15 records after those shown; the end starts
     * at 20.
     */
    int A_Basla=0,A_Bitir=20;

    /**
     * A row record: an id, five label texts and a status text. getView shows the five labels and
     * maps the status to an icon.
     */
    public static class DataKayit  {
        private String IDNo;
        private String Label1;
        private String Label2;
        private String Label3;
        private String Label4;
        private String Label5;
        private String DurumRes;

        /**
         * Fields take the arguments in order, with no null check; DurumRes and each label must be
         * non-null by the time the row is bound.
         */
        public DataKayit( String t_IDNo,String t_Label1,String t_Label2,String t_Label3,String t_Label4,String t_Label5,String t_DurumRes)
        {
            this.IDNo=t_IDNo;
            this.Label1=t_Label1;
            this.Label2=t_Label2;
            this.Label3=t_Label3;
            this.Label4=t_Label4;
            this.Label5=t_Label5;
            this.DurumRes=t_DurumRes;
        }

        @Override
        public  String toString(){ return IDNo;}
        public String getIDNo() {
            return IDNo;
        }
        public void setIDNo(String t_IDNo) {IDNo =t_IDNo;}

        public String getLabel1() {
            return Label1;
        }
        public void setLabel1(String t_Label1) {Label1 =t_Label1;}

        public String getLabel2() {
            return Label2;
        }
        public void setLabel2(String t_Label2) {Label2 =t_Label2;}

        public String getLabel3() {
            return Label3;
        }
        public void setLabel3(String t_Label3) {Label3 =t_Label3;}

        public String getLabel4() {
            return Label4;
        }
        public void setLabel4(String t_Label4) {Label4 =t_Label4;}

        public String getLabel5() {
            return Label5;
        }
        public void setLabel5(String t_Label5) {Label5 =t_Label5;}

        public String getDurumRes() {
            return DurumRes;
        }
        public void setDurumRes(String t_DurumRes) {DurumRes =t_DurumRes;}

    }

    /**
     * The list must be non-null; it is stored as given, not copied.
     */
    public Adapter_SiparisList(Context context, List<DataKayit> Liste)
    {
        mInflater= LayoutInflater.from(context);
        mListe=Liste;
        mContext=context;
    }

    @Override
    public int getCount(){ return mListe.size();}
    @Override
    public Object getItem(int position){return mListe.get(position);}
    /**
     * Position is used as the id, so ids change when rows are inserted above.
     */
    @Override
    public long getItemId(int position ){return position;}
    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View satirView;
        satirView=convertView;
        if(convertView==null) {
            satirView = mInflater.inflate(R.layout.layout_siparislist, null);
        }

        // Listenin sonuna yaklaşınca sonraki kayıtlar yüklenir
        int SonKalan= getCount()-position-1;
        // SonKalan is 1 on the second-to-last row: with 30 rows, position 28 gives 30 - 28 - 1 =
        // 1, so A_Basla = 31 and A_Bitir = 45. The size test reads Bilgiler.ListSiparisList rather
        // than this adapter's list, and it is checked on each bind, so rebinding that row with no
        // new rows sends the same window again.
        if (SonKalan ==1 && Bilgiler.ListSiparisList.size()>15)
        {
            A_Basla= getCount()+1;
            A_Bitir=A_Basla + 14;
            // The window goes as the strings "31" and "45" in the example, with an empty third
            // argument, called from inside getView.
            SiparisList.ListDoldur(String.valueOf(A_Basla),String.valueOf(A_Bitir),"");
        }

        TextView Label1= (TextView)satirView.findViewById(R.id.Label1);
        TextView Label2= (TextView)satirView.findViewById(R.id.Label2);
        TextView Label3= (TextView)satirView.findViewById(R.id.Label3);
        TextView Label4= (TextView)satirView.findViewById(R.id.Label4);
        TextView Label5= (TextView)satirView.findViewById(R.id.Label5);


        // Looked up on each bind like the labels, since the row keeps no holder.
        ImageView Resim= (ImageView)satirView.findViewById(R.id.listresim);

        DataKayit mLine=mListe.get(position);

        // replace removes each occurrence of the text "null" anywhere in a label, not only when
        // the whole value is "null".
        Label1.setText(mLine.getLabel1().replace("null",""));
        Label2.setText(mLine.getLabel2().replace("null",""));
        Label3.setText(mLine.getLabel3().replace("null",""));
        Label4.setText(mLine.getLabel4().replace("null",""));
        Label5.setText(mLine.getLabel5().replace("null",""));


        // Only "tamam" (check3) and "iptal" (carpi16) set an icon. The match is case-sensitive,
        // and any other value shows no icon, whatever this view showed before.
        Resim.setImageDrawable(null);
        // equals is called on getDurumRes, so a null status fails here; the second test runs even
        // after a match, which changes nothing because the two texts differ.
        if(mLine.getDurumRes().equals("tamam"))
        {
            Resim.setImageResource(R.drawable.check3);
        }
        if(mLine.getDurumRes().equals("iptal"))
        {
            Resim.setImageResource(R.drawable.carpi16);
        }
        return satirView;

    }

}
