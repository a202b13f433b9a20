/*
 * Static app-wide settings: package name, display name, contact, version and ad unit ids, with
 * inter_id read by apni_namaz.
 */
package com.weldefen.sufiana_kalam;

public class config {
    public static String app_package="com.weldefen.sufiana_kalam";
    public static String app_name="Apni Namaz Theik Karain";
    public static String email="developer@mail.example";
    public static String app_version="5";
    public static String inter_id="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String rewarded_video_add="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
}
