package beldano.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtil {

	@SuppressLint("NewApi")
	public static String getRealPathFromURI_API19(final Context context, final Uri uri) {
	    String real_path = "";
	    String wholeID = DocumentsContract.getDocumentId(uri);
	    String id = wholeID.split(":")[1]; 
	    String[] column = {MediaStore.Images.Media.DATA};     
	    String sel = MediaStore.Images.Media._ID + "=?";
	    Cursor cursor = context.getContentResolver().
	                          query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
	                          column, sel, new String[]{ id }, null);
	    int columnIndex = cursor.getColumnIndex(column[0]);
	    if (cursor.moveToFirst()) {
	       real_path  = cursor.getString(columnIndex);
	    }
	    cursor.close();
	    return real_path;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	
	
	public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
	  	String[] proj = { MediaStore.Images.Media.DATA };
	  	String result = null;
	    
	   	CursorLoader cursorLoader = new CursorLoader(
	  			context, 
	  			contentUri, proj, null, null, null);        
	   	Cursor cursor = cursorLoader.loadInBackground();
	    
	   	if(cursor != null){
	  		int column_index = 
	  		cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	  		cursor.moveToFirst();
	  		result = cursor.getString(column_index);

	   	}
	   	return result;
	}
	
	
	
	public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri){
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		int column_index
		= cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
}
