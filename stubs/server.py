#!/usr/bin/env python3
"""Stand-in for the company server that the app talks to (Python 3 standard library only).

It answers every address the app calls, from its own SQLite data (seeded from stubs/seed.sql and
the images in stubs/seed/): log-in and tokens, countries, the location tree, representatives, the
hanger catalogue with images, units and depots, stock movements, the forms that import.php
receives (the orders) and the business card page. Mail goes to DATA_DIR/outbox as .eml files,
in place of a mail server. The text detection service (images:annotate) is answered by handing
the image to tesseract-ocr.

Usage: python3 stubs/server.py PORT [DATA_DIR]
It listens on 127.0.0.1:PORT (0 takes a free port) and prints "PORT <n>" once it listens.
DATA_DIR (a new temporary folder when not given) is filled with fresh data at every start.
"""
import base64
import datetime
import email.message
import html
import json
import os
import re
import secrets
import shutil
import sqlite3
import subprocess
import sys
import tempfile
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

BURASI = os.path.dirname(os.path.abspath(__file__))
VERI = None
KILIT = threading.Lock()


def db():
    baglanti = sqlite3.connect(os.path.join(VERI, 'server.db'))
    baglanti.row_factory = sqlite3.Row
    return baglanti


def resim_yolu(aid, ad):
    return os.path.join(VERI, 'Resimler', 'T' + aid, ad)


def simdi():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M')


def kullanici(c, sidno, stoken):
    """The user whose token this is, for the company sidno; None for a wrong pair."""
    return c.execute('SELECT K.* FROM OTURUM O JOIN KULLANICI K ON K.ID_NO = O.KUL_NO '
                     'WHERE O.TOKEN = ? AND O.AID = ?', (str(stoken), str(sidno))).fetchone()


def sayfa(satirlar, basla, bitir):
    """BASLA and BITIR are the first and last row numbers, counted from 1 (0 counts as 1)."""
    ilk = max(int(basla or 0), 1)
    return satirlar[ilk - 1:int(bitir or 0)]


def degerler(metin):
    """Splits the inside of a VALUES tuple on commas; #...# is a quoted text, as the app sends it."""
    sonuc, parca, tirnak = [], '', False
    for ch in metin:
        if ch == '#':
            tirnak = not tirnak
        elif ch == ',' and not tirnak:
            sonuc.append(parca.strip())
            parca = ''
            continue
        parca += ch
    sonuc.append(parca.strip())
    return [d[1:-1] if len(d) > 1 and d[0] == '#' and d[-1] == '#' else d for d in sonuc]


def demetler(metin):
    """Every top-level (...) group after VALUES in a statement, each split into its values."""
    govde = re.split(r'(?i)\bvalues\b', metin, maxsplit=1)[1] if re.search(r'(?i)\bvalues\b', metin) else ''
    sonuc, derinlik, tirnak, parca = [], 0, False, ''
    for ch in govde:
        if ch == '#':
            tirnak = not tirnak
        if not tirnak and ch == '(':
            derinlik += 1
            if derinlik == 1:
                parca = ''
                continue
        if not tirnak and ch == ')':
            derinlik -= 1
            if derinlik == 0:
                sonuc.append(degerler(parca))
                continue
        parca += ch
    return sonuc


# ---------------------------------------------------------------- handlers: (body or query, c) -> reply

def mlogin(g, c):
    k = c.execute('SELECT * FROM KULLANICI WHERE KUL_ADI = ? AND SIFRE = ?',
                  (g.get('KUL_ADI', ''), g.get('KUL_SIFRE', ''))).fetchone()
    if k is None:
        return {'KULBILGI': []}
    token = secrets.token_hex(16)
    c.execute('INSERT INTO OTURUM VALUES (?, ?, ?)', (token, k['ID_NO'], k['AID']))
    return {'KULBILGI': [{'ID_NO': k['ID_NO'], 'ADSOYAD': k['ADSOYAD'], 'TOKEN': token, 'AID': k['AID']}]}


def ulkelist(q, c):
    if kullanici(c, q.get('sidno'), q.get('stoken')) is None:
        return {'ULKE_LIST': []}
    return {'ULKE_LIST': [dict(r) for r in c.execute('SELECT * FROM ULKE ORDER BY ULKE_ADI')]}


def lokasyonlist(q, c):
    if kullanici(c, q.get('sidno'), q.get('stoken')) is None:
        return {'LOKASYON_LIST': []}
    return {'LOKASYON_LIST': [dict(r) for r in c.execute(
        'SELECT L.LOKASYON, L.idLOKASYON, L.KEYNO, '
        '(SELECT COUNT(*) FROM LOKASYON A WHERE A.KEYNO = CAST(L.idLOKASYON AS TEXT)) AS SAYI '
        'FROM LOKASYON L ORDER BY L.idLOKASYON')]}


def mustem(q, c):
    return {'MUSTEM_LIST': [dict(r) for r in c.execute('SELECT * FROM MUSTEM ORDER BY PERSONEL_NO')]}


def import_php(g, c):
    k = kullanici(c, g.get('sidno'), g.get('stoken'))
    ust = demetler(g.get('DATAFUAR', ''))
    if k is None or not ust:
        return {'SVRNO': '0'}
    kolonlar = [s.strip() for s in re.search(r'\(([^)]*)\)', g['DATAFUAR']).group(1).split(',')]
    kayit = dict(zip(kolonlar, ust[0]))
    alanlar = (k['ID_NO'], kayit.get('FIRMA_ADI', ''), kayit.get('TEMSIL_KISI', ''), kayit.get('TEMSIL_TELEFON', ''),
               kayit.get('TEMSIL_MAIL', ''), kayit.get('ACIKLAMA', ''), kayit.get('LOKASYON', ''), kayit.get('ULKE_NO', '0'))
    svrno = int(g.get('SVRNO') or 0)
    if svrno and c.execute('SELECT 1 FROM FUAR WHERE ID_NO = ?', (svrno,)).fetchone():
        c.execute('UPDATE FUAR SET PERSONEL_NO = ?, FIRMA_ADI = ?, TEMSIL_KISI = ?, TEMSIL_TELEFON = ?, TEMSIL_MAIL = ?, '
                  'ACIKLAMA = ?, LOKASYON = ?, ULKE_NO = ? WHERE ID_NO = ?', alanlar + (svrno,))
        c.execute('DELETE FROM FUAR_DETAY WHERE ID_NO = ?', (svrno,))
    else:
        svrno = c.execute('INSERT INTO FUAR (TARIH, PERSONEL_NO, FIRMA_ADI, TEMSIL_KISI, TEMSIL_TELEFON, TEMSIL_MAIL, '
                          'ACIKLAMA, LOKASYON, ULKE_NO) VALUES (date(\'now\'), ?, ?, ?, ?, ?, ?, ?, ?)', alanlar).lastrowid
    for d in demetler(g.get('DATAFUARDETAY', '')):
        c.execute('INSERT INTO FUAR_DETAY (ID_NO, BARKOD, KARTELA, RENK, MIKTAR, BIRIM, ACIKLAMA_DETAY) '
                  'VALUES (?, ?, ?, ?, ?, ?, ?)', (svrno,) + tuple(d[1:7]))

    adresler = g.get('GIDENMAILADRES', '')
    if isinstance(adresler, list):
        adresler = ','.join(adresler)
    tablo = (html.escape(g.get('KARLIST', '')).replace('-tdtdc-', '</td><td>').replace('-tdtd-', '</td><td>')
             .replace('-td-tr', '</td></tr>').replace('tr-td-', '<tr><td>'))
    mail = email.message.EmailMessage()
    mail['From'] = k['KUL_ADI'] + '@kartela.example'
    mail['To'] = adresler
    mail['Subject'] = 'Kartela Formu %d - %s' % (svrno, g.get('FIRMA', ''))
    mail.set_content('<p>%s</p><table>%s</table>' % (html.escape(g.get('TEMSIL_KISI', '')), tablo), subtype='html')
    giden = os.path.join(VERI, 'outbox')
    with open(os.path.join(giden, '%d-%d.eml' % (svrno, len(os.listdir(giden)) + 1)), 'wb') as f:
        f.write(bytes(mail))
    return {'SVRNO': str(svrno)}


def kartela_ozellikleri(c, kartela_id, dil):
    ad = 'AD_EN' if dil == 'En' else 'AD_TR'
    return c.execute('SELECT %s AS Ad, DEGER AS Deger FROM KARTELA_OZELLIK WHERE KARTELA_ID = ? ORDER BY SIRA' % ad,
                     (kartela_id,)).fetchall()


def kartelalist(g, c, aid):
    tipi = g.get('tipi')
    k = kullanici(c, g.get('sidno'), g.get('stoken'))
    if k is None:
        return {}
    if tipi == 'select':
        filitre = '%' + str(g.get('FILITRE', '')) + '%'
        liste = []
        for r in c.execute('SELECT * FROM KARTELA WHERE BARKOD LIKE ? OR ACIKLAMA LIKE ? OR ID IN '
                           '(SELECT KARTELA_ID FROM KARTELA_OZELLIK WHERE DEGER LIKE ?) ORDER BY ID',
                           (filitre, filitre, filitre)).fetchall():
            satir = {'ID': str(r['ID']), 'IDVARYANT': str(r['IDVARYANT']), 'Baslik1': 'Kartela No', 'Deger1': r['BARKOD'],
                     'Aciklama': r['ACIKLAMA']}
            ozellik = kartela_ozellikleri(c, r['ID'], 'Tr')
            for i in range(2, 7):
                o = ozellik[i - 2] if i - 2 < len(ozellik) else None
                satir['Baslik%d' % i] = o['Ad'] if o else ''
                satir['Deger%d' % i] = o['Deger'] if o else ''
            liste.append(satir)
        return {'DATALIST': sayfa(liste, g.get('BASLA'), g.get('BITIR'))}
    if tipi == 'select_row':
        r = c.execute('SELECT * FROM KARTELA WHERE ID = ?', (str(g.get('IDNO')),)).fetchone()
        liste = []
        if r:
            liste = [{'Baslik1': 'Kartela No', 'Deger1': r['BARKOD'], 'Tipi': 'Metin'},
                     {'Baslik1': 'Açıklama', 'Deger1': r['ACIKLAMA'], 'Tipi': 'Metin'}]
            liste += [{'Baslik1': o['Ad'], 'Deger1': o['Deger'], 'Tipi': 'Metin'}
                      for o in kartela_ozellikleri(c, r['ID'], 'Tr')]
        return {'DATALIST': liste, 'YetkiResEkle': k['YETKI_RES_EKLE'], 'YetkiResSil': k['YETKI_RES_SIL']}
    yol = resim_yolu(aid, 'Img%s.jpg' % int(g.get('IDNO') or 0))
    if tipi == 'resimkayit' and k['YETKI_RES_EKLE'] == 'Evet':
        with open(yol, 'wb') as f:
            f.write(base64.b64decode(re.sub(r'\s', '', g.get('data', ''))))
        return {'DATALIST': 'OK'}
    if tipi == 'resimsil' and k['YETKI_RES_SIL'] == 'Evet':
        if os.path.exists(yol):
            os.remove(yol)
        return {'DATALIST': 'OK'}
    return {'DATALIST': 'Yetkiniz yok'}


def kartelabilgi(g, c):
    if kullanici(c, g.get('sidno'), g.get('stoken')) is None:
        return {'DESEN_BILGI': []}
    r = c.execute('SELECT * FROM KARTELA WHERE BARKOD = ?', (str(g.get('desen_no', '')).strip(),)).fetchone()
    if r is None:
        return {'DESEN_BILGI': []}
    dil = g.get('dil')
    liste = [{'Ad': 'Hanger No' if dil == 'En' else 'Kartela No', 'Deger': r['BARKOD'], 'IDNO': str(r['ID'])}]
    liste += [{'Ad': o['Ad'], 'Deger': o['Deger'], 'IDNO': str(r['ID'])} for o in kartela_ozellikleri(c, r['ID'], dil)]
    return {'DESEN_BILGI': liste}


def tanimlar(g, c):
    if kullanici(c, g.get('sidno'), g.get('stoken')) is None:
        return {}
    if g.get('tipi') == 'selectBirim':
        return {'DATALIST': [dict(r) for r in c.execute('SELECT TANIMI FROM BIRIM')]}
    return {'DATALISTDEPO': [{'DEPOID': str(r['DEPOID']), 'DEPOADI': r['DEPOADI']}
                             for r in c.execute('SELECT * FROM DEPO ORDER BY DEPOID')]}


def stoklistesi(g, c):
    if kullanici(c, g.get('sidno'), g.get('stoken')) is None:
        return {}
    if g.get('tipi') == 'deleteust':
        if c.execute('SELECT 1 FROM STOK_HAREKET WHERE IDNO = ?', (str(g.get('IDNO')),)).fetchone() is None:
            return {'MSG': 'Kayıt bulunamadı'}
        c.execute('DELETE FROM STOK_HAREKET_DETAY WHERE IDNO = ?', (str(g.get('IDNO')),))
        c.execute('DELETE FROM STOK_HAREKET WHERE IDNO = ?', (str(g.get('IDNO')),))
        return {'MSG': ''}
    liste = [{'ID': str(r['IDNO']), 'Deger1': 'No: %d  %s' % (r['IDNO'], r['TARIH']), 'Deger2': r['DEPOADI'] or '',
              'Deger3': '%d satır  %s' % (r['SATIR'], r['ACIKLAMA'] or ''), 'GC': r['GC']}
             for r in c.execute('SELECT H.*, D.DEPOADI, (SELECT COUNT(*) FROM STOK_HAREKET_DETAY S WHERE S.IDNO = H.IDNO) '
                                'AS SATIR FROM STOK_HAREKET H LEFT JOIN DEPO D ON D.DEPOID = H.DEPOID '
                                'ORDER BY H.IDNO DESC')]
    return {'DATALIST': sayfa(liste, g.get('BASLA'), g.get('BITIR'))}


def stok_ust_kaydet(g, c, k):
    """IDNO 0 makes a new movement; another IDNO updates that movement's depot, type and note."""
    idno = int(g.get('IDNO') or 0)
    alanlar = (g.get('GC', ''), int(g.get('DEPOID') or 0), g.get('ACIKLAMA', ''))
    if idno and c.execute('SELECT 1 FROM STOK_HAREKET WHERE IDNO = ?', (idno,)).fetchone():
        c.execute('UPDATE STOK_HAREKET SET GC = ?, DEPOID = ?, ACIKLAMA = ? WHERE IDNO = ?', alanlar + (idno,))
        return idno
    return c.execute('INSERT INTO STOK_HAREKET (GC, DEPOID, ACIKLAMA, PERSONEL_NO, TARIH) VALUES (?, ?, ?, ?, date(\'now\'))',
                     alanlar + (k['ID_NO'],)).lastrowid


def stokislemi(g, c):
    k = kullanici(c, g.get('sidno'), g.get('stoken'))
    if k is None:
        return {}
    tipi, idno = g.get('tipi'), str(g.get('IDNO'))
    if tipi == 'stokkayitust':
        return {'OIDNO': str(stok_ust_kaydet(g, c, k)), 'OUYARI': ''}
    if tipi == 'stokkayit':
        barkod = str(g.get('BARKODNO', '')).strip()
        if c.execute('SELECT 1 FROM KARTELA WHERE BARKOD = ?', (barkod,)).fetchone() is None:
            return {'OIDNO': idno, 'OUYARI': 'Barkod bulunamadı: ' + barkod}
        yeni = stok_ust_kaydet(g, c, k)
        c.execute('INSERT INTO STOK_HAREKET_DETAY (IDNO, BARKOD, RAFADI, MIKTAR, BIRIM) VALUES (?, ?, ?, ?, ?)',
                  (yeni, barkod, g.get('RAFADI', ''), g.get('MIKTAR', ''), g.get('BIRIM', '')))
        return {'OIDNO': str(yeni), 'OUYARI': ''}
    if tipi == 'selectStokHareket':
        return {'DATALISTUST': [{'IDNO': str(r['IDNO']), 'DEPOID': str(r['DEPOID']), 'ACIKLAMA': r['ACIKLAMA'] or '',
                                 'DEPOADI': r['DEPOADI'] or ''}
                                for r in c.execute('SELECT H.*, D.DEPOADI FROM STOK_HAREKET H LEFT JOIN DEPO D '
                                                   'ON D.DEPOID = H.DEPOID WHERE H.IDNO = ?', (idno,))]}
    if tipi == 'selectStokHareketDetay':
        return {'DATALIST': [{'DETAYIDNO': str(r['DETAYIDNO']), 'Deger1': r['BARKOD'], 'Deger2': r['RAFADI'],
                              'Deger3': '%s %s' % (r['MIKTAR'], r['BIRIM']), 'Deger4': r['ACIKLAMA'] or ''}
                             for r in c.execute('SELECT S.*, K.ACIKLAMA FROM STOK_HAREKET_DETAY S LEFT JOIN KARTELA K '
                                                'ON K.BARKOD = S.BARKOD WHERE S.IDNO = ? ORDER BY S.DETAYIDNO DESC',
                                                (idno,))]}
    if tipi == 'delete':
        if c.execute('DELETE FROM STOK_HAREKET_DETAY WHERE DETAYIDNO = ?', (idno,)).rowcount == 0:
            return {'MSG': 'Kayıt bulunamadı'}
        return {'MSG': ''}
    return {}


DURUM_RESIM = {'Gönderildi': 'tamam', 'İptal Edildi': 'iptal'}


def siparislistesi(g, c):
    k = kullanici(c, g.get('sidno'), g.get('stoken'))
    if k is None:
        return {}
    tipi, idno = g.get('tipi'), str(g.get('IDNO'))
    sorgu = ('SELECT F.*, K.ADSOYAD, D.ADSOYAD AS DURUMADSOYAD FROM FUAR F LEFT JOIN KULLANICI K ON K.ID_NO = F.PERSONEL_NO '
             'LEFT JOIN KULLANICI D ON D.ID_NO = F.DURUM_PERSONEL_NO ')
    if tipi == 'select':
        liste = [{'ID': str(r['ID_NO']), 'Deger1': r['FIRMA_ADI'], 'Deger2': r['TEMSIL_KISI'], 'Deger3': r['LOKASYON'],
                  'Deger4': r['TARIH'], 'Deger5': r['ADSOYAD'] or '', 'DurumRes': DURUM_RESIM.get(r['DURUM'], '')}
                 for r in c.execute(sorgu + 'ORDER BY F.ID_NO DESC')]
        return {'DATALIST': sayfa(liste, g.get('BASLA'), g.get('BITIR'))}
    if tipi == 'selectsiparis':
        return {'DATALIST': [{'IDNO': str(r['ID_NO']), 'DURUM': r['DURUM'], 'DURUMACIKLAMA': r['DURUMACIKLAMA'],
                              'DURUMTARIH': r['DURUMTARIH'], 'DURUMADSOYAD': r['DURUMADSOYAD'] or '',
                              'ADSOYAD': r['ADSOYAD'] or '', 'FUARTARIH': r['TARIH'], 'LOKASYON': r['LOKASYON'],
                              'FIRMA_ADI': r['FIRMA_ADI'], 'TEMSIL_KISI': r['TEMSIL_KISI'], 'ACIKLAMA': r['ACIKLAMA']}
                             for r in c.execute(sorgu + 'WHERE F.ID_NO = ?', (idno,))]}
    if tipi == 'selectdetay':
        return {'DATALIST': [{'ID': str(r['ID']), 'Deger1': r['BARKOD'], 'Deger2': r['KARTELA'], 'Deger3': r['RENK'],
                              'Deger4': '%s %s' % (r['MIKTAR'], r['BIRIM'])}
                             for r in c.execute('SELECT * FROM FUAR_DETAY WHERE ID_NO = ? ORDER BY ID', (idno,))]}
    if tipi == 'siparisdurumkayit':
        durum = '' if g.get('DURUM') == 'DurumSil' else g.get('DURUM', '')
        if c.execute('UPDATE FUAR SET DURUM = ?, DURUMACIKLAMA = ?, DURUMTARIH = ?, DURUM_PERSONEL_NO = ? WHERE ID_NO = ?',
                     (durum, g.get('DURUMACIKLAMA', ''), simdi() if durum else '', k['ID_NO'] if durum else None,
                      idno)).rowcount == 0:
            return {'MSG': 'Sipariş bulunamadı'}
        return {'MSG': ''}
    return {}


def annotate(istek):
    """Text detection of requests[0].image.content (base64), with tesseract-ocr."""
    icerik = istek['requests'][0]['image'].get('content')
    metin = ''
    if icerik:
        with tempfile.NamedTemporaryFile(suffix='.jpg', dir=VERI, delete=False) as f:
            f.write(base64.b64decode(icerik))
        try:
            metin = subprocess.run(['tesseract', f.name, 'stdout'], capture_output=True, text=True,
                                   timeout=60).stdout.strip()
        finally:
            os.remove(f.name)
    if not metin:
        return {'responses': [{}]}
    return {'responses': [{'textAnnotations': [{'description': metin + '\n'}]}]}


POST_ADRESLERI = {
    '/app/Mobile/MLogin.php': mlogin,
    '/app/mobile/import.php': import_php,
    '/app/Mobile/KartelaBilgi.php': kartelabilgi,
    '/app/MobileKartela/Tanimlar.php': tanimlar,
    '/app/MobileKartela/StokListesi.php': stoklistesi,
    '/app/MobileKartela/StokIslemi.php': stokislemi,
    '/app/MobileKartela/SiparisListesi.php': siparislistesi,
}
GET_ADRESLERI = {
    '/app/Mobile/ulkelist.php': ulkelist,
    '/app/Mobile/LokasyonList.php': lokasyonlist,
    '/KartelaMusTem.aspx': mustem,
}


class Sunucu(BaseHTTPRequestHandler):

    def cevap(self, kod, govde, tur='application/json; charset=utf-8'):
        if isinstance(govde, dict):
            govde = json.dumps(govde).encode()
        self.send_response(kod)
        self.send_header('Content-Type', tur)
        self.send_header('Content-Length', str(len(govde)))
        self.end_headers()
        self.wfile.write(govde)

    def do_GET(self):
        url = urlparse(self.path)
        sorgu = {a: d[0] for a, d in parse_qs(url.query).items()}
        if url.path in GET_ADRESLERI:
            with KILIT, db() as c:
                return self.cevap(200, GET_ADRESLERI[url.path](sorgu, c))
        if url.path == '/app/Mobile/Kart.html':
            with open(os.path.join(BURASI, 'Kart.html'), 'rb') as f:
                return self.cevap(200, f.read(), 'text/html; charset=utf-8')
        resim = re.fullmatch(r'/app/Resimler/T(\w+)/((?:Img\d+\.jpg)|LOGO_2\.png)', url.path)
        if resim and os.path.exists(resim_yolu(resim.group(1), resim.group(2))):
            with open(resim_yolu(resim.group(1), resim.group(2)), 'rb') as f:
                return self.cevap(200, f.read(), 'image/png' if resim.group(2).endswith('png') else 'image/jpeg')
        self.cevap(404, b'', 'text/plain')

    def do_POST(self):
        url = urlparse(self.path)
        govde = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        try:
            istek = json.loads(govde)
        except ValueError:
            return self.cevap(400, b'', 'text/plain')
        if url.path == '/v1/images:annotate':
            return self.cevap(200, annotate(istek))
        with KILIT, db() as c:
            if url.path in POST_ADRESLERI:
                return self.cevap(200, POST_ADRESLERI[url.path](istek, c))
            if url.path == '/app/MobileKartela/KartelaList.php':
                k = kullanici(c, istek.get('sidno'), istek.get('stoken'))
                return self.cevap(200, kartelalist(istek, c, k['AID'] if k else ''))
        self.cevap(404, b'', 'text/plain')

    def log_message(self, format, *args):
        pass


def hazirla(veri):
    """Fresh data: the seeded database, the seed images under Resimler/T7 and an empty outbox."""
    global VERI
    VERI = veri
    os.makedirs(veri, exist_ok=True)
    for ad in ('server.db', 'Resimler', 'outbox'):
        yol = os.path.join(veri, ad)
        if os.path.isdir(yol):
            shutil.rmtree(yol)
        elif os.path.exists(yol):
            os.remove(yol)
    with open(os.path.join(BURASI, 'seed.sql'), encoding='utf-8') as f, db() as c:
        c.executescript(f.read())
    shutil.copytree(os.path.join(BURASI, 'seed'), os.path.join(veri, 'Resimler', 'T7'))
    os.makedirs(os.path.join(veri, 'outbox'))


if __name__ == '__main__':
    hazirla(os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else tempfile.mkdtemp(prefix='kartela-sunucu-'))
    sunucu = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Sunucu)
    print('PORT %d' % sunucu.server_address[1], flush=True)
    sunucu.serve_forever()
