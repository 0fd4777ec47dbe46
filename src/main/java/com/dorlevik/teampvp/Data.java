/*
 * Saves any object to a file with Java object serialization and reads it back. Every error,
 * whether from I/O or from a class that cannot be found, is caught: Save then returns false and
 * Load returns null, so callers test the return value.
 */
package com.dorlevik.teampvp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Data {
	
	public static boolean Save(String path, Object object) {
		
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
			oos.writeObject(object);
			oos.flush();
			oos.close();
			return true;
        } catch(Exception ex){
        	return false;
        }
	}
	
	public static Object Load(String path) {
		try {
	        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
	        Object obj = ois.readObject();
	        ois.close();
	        return obj;
        } catch(Exception ex){
        	return null;
        }
	}

}
