package com.dranotra.FBTKARTELA;

public class Ayarlar {
    public static String  SrvIp = "192.168.173.1:8080";
    /**
     * Built once when the class loads; later changes to SrvIp do not update it.
     */
    public static String ipAdres = "http://" + SrvIp + "/adsmobile/";
    /**
     * Text detection service (images:annotate) that KameraKart posts the card photo to.
     */
    public static String VisionAdres = "https://vision.googleapis.com/v1/images:annotate?key=YOUR_API_KEY";
}
