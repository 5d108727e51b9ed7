/*
 * Saves Bmob objects into preferences as strings and reads them back, and holds the VIP level
 * codes and prices. An object is written with Java serialization, its bytes are mapped one-to-one
 * to chars through ISO-8859-1, and the result is URL-encoded. Reading undoes each step in reverse
 * order, so the charsets on both sides must stay matched.
 */
package com.mo.tokyoman.remote;

import android.text.TextUtils;

import cn.bmob.v3.BmobObject;

import com.tordevia.oplayer.util.PreferenceUtils;

import io.vov.vitamio.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class BmobUtil {
	/**
	 * Level codes 1 to 4 match the vipType values in the user and installation classes, where 0
	 * means not activated.
	 */
	public static final int ProbationaryVip = 1;
	public static final int BeerVip = 2;
	public static final int LicenceVip = 3;
	public static final int PlatinumVip = 4;
	
	public static double BeerPrice = 10;
	public static double PlatinumPrice = 128;
	public static double ProbationaryPrice = 1;
    /** 
     * @param bui 要进行序列化的对象 
     * @return 序列化后的字符串 
     */  
    private static String serialize(BmobObject bui) throws IOException {  
    	if (bui == null) return null;
    	
    	String str = null;
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	ObjectOutputStream out = new ObjectOutputStream(bos);
    	out.writeObject(bui);
    	// ISO-8859-1 maps every byte value 0–255 to exactly one char, so the binary stream
    	// survives the trip to a String and back.
    	str = bos.toString("ISO-8859-1");
    	str = URLEncoder.encode(str, "UTF-8");
    	out.close();
    	bos.close();
    	
    	Log.d("serial", "serialize str =" + str);
        return str;  
    }  
  
    @SuppressWarnings("unused")  
    private static BmobObject deserialize(String base64) throws IOException, ClassNotFoundException {  
    	String str = URLDecoder.decode(base64, "UTF-8");
    	ByteArrayInputStream bis = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
    	ObjectInputStream in = null;
    	in = new ObjectInputStream(bis);
    	BmobObject bui = (BmobObject)in.readObject();
    	
    in.close();
    bis.close();
        return bui;  
    }  
    
    public static void saveObject(String key, BmobObject obj) {
    	try {
			PreferenceUtils.putString(key, serialize(obj));
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * Returns null when the key is missing or empty, or when decoding or class lookup fails.
     */
    public static BmobObject getObject(String key) {
    	BmobObject obj = null;
    	String str = PreferenceUtils.getString(key, null);
    	if(!TextUtils.isEmpty(str)) {
    		try {
    			obj = deserialize(str);
    		} catch (IOException e) {
    			e.printStackTrace();
    		} catch (ClassNotFoundException e) {
    			e.printStackTrace();
    		}
    	}
    	return obj;
    }
}
