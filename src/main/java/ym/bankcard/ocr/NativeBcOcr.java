/*
 * Wraps the native BcEngine library, which is loaded once when the class initializes, and exposes
 * its recognition calls as native methods. Engine state codes are relayed to a Handler held in a
 * static field, so the Handler from the most recent Handler-taking constructor receives messages
 * for every instance.
 */
package ym.bankcard.ocr;

import android.os.Handler;
import android.util.Log;

public class NativeBcOcr {

   private static Handler mHandler;
	/**
	 * 加载Native对象
	 */
	private static final String LIB = "BcEngine";
 
	public NativeBcOcr(){
		
	}
	public NativeBcOcr(Handler h){
		mHandler = h;
	}
	static {
		try {
			// On Android the name resolves to the shared library file libBcEngine.so.
			System.loadLibrary(LIB);
		} catch (Exception e) {
		}
	}
	public native int LicenseStr(byte[] ActKey);

	public native int GetCardBinInfo(long ReBuffAddr, byte[] CKey, int iKey);

	public native int RecYuvImg(byte[] Y, int photoW, int photoH,
			int[] CardRe, int[] LightRe, byte[] BMPName);
	
    public native long GetCardNum(byte[] BMPName, int len);
    
    public native int GetCharInfoThread(int[] IdCardRe, int len);
    
    public native int GetCardNumRectThread(int[] IdCardRe);
    
    public native long GetTrnImageThread();
    
    public native int closeOCR(long[] jBigImgAddr);
    
    public native int freeImage(long ImgAddr, long[] jBigImgAddr);
    
    public native long SaveImageJpg(long ImgAddr, byte[] strSavePath);
    // Invoked from native code to report the engine state to the handler
    private static int GetState(int state){
    	Log.d("tag", "-----state--1-------->" + state);
         // States 200 and 300 both post message 204. Any state not listed posts nothing, and the
         // method still returns 1234.
         switch(state) {
     		case 1:
     			mHandler.sendEmptyMessage(201);
     			break;
     		case 2:
     			mHandler.sendEmptyMessage(208);
     			break;
     		case 100:
     			mHandler.sendEmptyMessage(203);
     			 break;
     		case 200:
     			mHandler.sendEmptyMessage(204);
     			break;
     		case 300:
     			mHandler.sendEmptyMessage(204);
     			break;
         }
 
        return 1234;
 }
}
