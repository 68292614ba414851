/*
 * Settings screen: it fills the server and credential fields from ADSDB, switches the labels
 * between English and Turkish, and on save checks the login against the server before storing the
 * returned user data locally. The language is written through ADSDB and then read back through
 * Bilgiler.dil, so DilGetir runs after each change. Both network calls wait for their task with
 * get(), which blocks the UI thread until the reply arrives.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AyarlarActivity extends Activity {
	
	ADSDB adsdb;
	TextView txtServer,txtKulAd,txtSifre,captextView;
	Button btnKaydet;
	SegmentedGroup segmented2;
	RadioButton btnEN,btnTR;
	TextView capUser,capPass;
	String DataBaglanti;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ayarlar);
		
		if(adsdb == null)
		{
			adsdb = new ADSDB(AyarlarActivity.this);
		}
		
		segmented2 = (SegmentedGroup)findViewById(R.id.segmented2);
		btnEN= (RadioButton)findViewById(R.id.btnEN);
		btnTR= (RadioButton)findViewById(R.id.btnTR);
		segmented2.setTintColor(Color.parseColor("#8F8F8F"));
		
		txtServer = (TextView)findViewById(R.id.txtServer);
		txtKulAd = (TextView)findViewById(R.id.txtKulAd);
		txtSifre = (TextView)findViewById(R.id.txtSifre);
		
		captextView = (TextView)findViewById(R.id.captextView);
		capUser = (TextView)findViewById(R.id.capUser);
		capPass = (TextView)findViewById(R.id.capPass);
		
		btnKaydet= (Button)findViewById(R.id.btnKaydet);
		
		
		// Runs after every view lookup, because both methods write into the fields found above.
		KayitGetir();
		DilGetir();
	}
	public void btnENClick(View v) 
	{
		// DilGetir tests only for "En"; any other stored value, "Tr" included, gives the Turkish
		// labels.
		adsdb.AyarlarUpdate("Dil", "En");
		DilGetir();
	}
	public void btnTRClick(View v) 
	{
		adsdb.AyarlarUpdate("Dil", "Tr");
		DilGetir();
	}
	public void DilGetir() 
	{
		if(Bilgiler.dil(this).equals("En"))
		{
			segmented2.check(R.id.btnEN);
			btnEN.setText("English");
			btnTR.setText("Turkish");
			
			captextView.setText("Settings");
			
			capUser.setText("User Name");
			capPass.setText("Password");
			
			btnKaydet.setText("Save");
		}
		else
		{
			segmented2.check(R.id.btnTR);
			btnEN.setText("İngilizce");
			btnTR.setText("Türkçe");
			
			captextView.setText("Ayarlar");
			
			capUser.setText("Kullanıcı Adı");
			capPass.setText("Şifre");
			
			btnKaydet.setText("Kaydet");
		}
		
	}
	public void btnKaydetClick(View v)
	{
		LoginKontrol();
		
	}
	public void LoginKontrol()
	{
		// The address is saved before the login attempt, so it stays stored even when the login
		// fails.
		adsdb.ServerIPUpdate(txtServer.getText().toString());
		Bilgiler.adres = txtServer.getText().toString()+"/app";
		
		
		String input="";
		JSONObject obj=new JSONObject();
		try
		{
			// Gives a body such as {"islem":"loginkontrol","KUL_ADI":"...","KUL_SIFRE":"..."},
			// which is passed to the task as its second argument.
			obj.accumulate("islem", "loginkontrol");
			obj.accumulate("KUL_ADI", txtKulAd.getText().toString());
			obj.accumulate("KUL_SIFRE", txtSifre.getText().toString());
			
			input=obj.toString();
		}
		catch (Exception ex)
		{
			Log.d("InputStream", ex.getLocalizedMessage());
		}
		
		String sonuc = "";
		
		httpbaglanti2 htbg = new httpbaglanti2(null);
		try 
		{
			
			// get() waits for the task's result; interruption or a failure inside the task is
			// reported as a connection error below.
			sonuc = htbg.execute(txtServer.getText().toString()+"/app/Mobile/MLogin.php?",input).get();
			
			JSONObject jo = new JSONObject(sonuc);
			// A reply that is not JSON, or one without "KULBILGI", throws JSONException and is
			// shown as a connection error rather than a bad password.
			JSONArray ja = jo.getJSONArray("KULBILGI");
			
			// An empty array means the credentials were rejected.
			if(ja.length()>0)
			{
				// Each element writes to the same keys, so with several elements the last one's
				// values remain.
				for (int i = 0; i < ja.length(); i++)
				{
					JSONObject oj = ja.getJSONObject(i);
					adsdb.AyarlarUpdate("KulAdi", txtKulAd.getText().toString());
					adsdb.AyarlarUpdate("KulSifre", txtSifre.getText().toString());
					adsdb.AyarlarUpdate("KulNo", oj.getInt("ID_NO")+"");
					adsdb.AyarlarUpdate("KulAdSoyad", oj.getString("ADSOYAD"));
					adsdb.AyarlarUpdate("Token", oj.getString("TOKEN"));
					adsdb.AyarlarUpdate("Aid", oj.getString("AID"));
					
					Bilgiler.PersonelNo = oj.getInt("ID_NO")+"";
					Bilgiler.Token = oj.getString("TOKEN");
					Bilgiler.Aid = oj.getString("AID");
					
					Bilgiler.DBKontrol(this);
					Bilgiler.KalanGun=adsdb.AyarlarGetir("KalanGun");
					// KalanGun is read after DBKontrol; a value below 1, such as "0", shows the
					// expired warning before finish().
					if(Integer.parseInt(Bilgiler.KalanGun)<1)
					{
						UyariGoster(Bilgiler.DilSureDoldu(this));
					}
					
					finish();
				}
			}
			else
			{
				UyariGoster(Bilgiler.dilSifreHatali(this));
			}
		
		}
		catch (InterruptedException e)
		{
			UyariGoster(Bilgiler.dilBaglantiHata(this));
			e.printStackTrace();
		}
		catch (ExecutionException e)
		{
			UyariGoster(Bilgiler.dilBaglantiHata(this));
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			UyariGoster(Bilgiler.dilBaglantiHata(this));
			e.printStackTrace();
		}
	}
	public void KayitGetir() 
	{
		txtServer.setText(adsdb.ServerIPGet());
		txtKulAd.setText(adsdb.AyarlarGetir("KulAdi"));
		txtSifre.setText(adsdb.AyarlarGetir("KulSifre"));
		
	}
	public void MusTemUpdClick(View v) 
	{
		httpbaglanti htbg = new httpbaglanti(null);
	        try {
	        	// Asks for the full list and blocks until it arrives.
	        	String sonuc = htbg.execute(adsdb.ServerIPGet()+"/KartelaMusTem.aspx?"+"FULL=FULL").get();
				JSONObject jo = new JSONObject(sonuc);
				JSONArray ja = jo.getJSONArray("MUSTEM_LIST");
				
				// The old rows are cleared only after MUSTEM_LIST has been read, so a reply
				// without that key leaves them in place.
				adsdb.MusTemSilFull();
				
				for (int i = 0; i < ja.length(); i++) {
					JSONObject oj = ja.getJSONObject(i);

					// PERSONEL_NO is stored as text, e.g. 42 becomes "42".
					adsdb.MusTemEkle(oj.getString("ADI_SOYADI"), oj.getInt("PERSONEL_NO")+"");
				}
				
	        	UyariGoster("Güncellendi");

	        } catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				UyariGoster(Bilgiler.dilBaglantiHata(this));
				e.printStackTrace();
			}
	}
	public void UyariGoster(String Mesaj) 
	{
		// The title follows the chosen language, while the "Ok" button text stays the same in
		// both.
		new AlertDialog.Builder(this)
				.setTitle(Bilgiler.dilUyariBaslik(this))
				.setMessage(Mesaj)
				.setPositiveButton("Ok", null)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}
}
