package com.LandaRex;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Static bridge into LandaRexActivity.instance. Every method checks the instance first. When it is
 * null, the call is logged and dropped, and methods with a result return a neutral value: false, 0
 * or "".
 */
public class MxDrawmcrxEntryPoint {

	public static void mcrxEntryPoint(int iCommand) {

		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
			LandaRexActivity.instance.mcrxEntryPoint(iCommand);
			Log.v("MxDrawmcrxEntryPoint","mcrxEntryPoint");
		}
	}

    public static void doCommand(int iCommand) {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
        } else {
            LandaRexActivity.instance.commandEvent(iCommand);
            Log.v("MxDrawmcrxEntryPoint","iCommand");
        }
    }
	
	/**
	 * With no activity this returns false and does not clear the renderer. Otherwise the renderer
	 * is cleared before the activity handles the return.
	 */
	public static boolean returnStart() {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
			return false;
		} else {
			// Clearing comes first, so the activity's returnStart runs against an emptied
			// renderer.
			MxFunction.rendererClear();
			return LandaRexActivity.instance.returnStart();
		}
	}
	
	/**
	 * The two raw ids are wrapped in fresh LandaRexWorldDraw and LandaRexDragEntity objects on every
	 * call. Nothing is cached between calls.
	 */
	public static boolean dynWorldDraw(long worldDrawObjectId, long dragEntityId){
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
			return false;
		} else {
            LandaRexWorldDraw worldDraw = new LandaRexWorldDraw(worldDrawObjectId);
            LandaRexDragEntity dragEntity = new LandaRexDragEntity(dragEntityId);

            return LandaRexActivity.instance.dynWorldDraw(worldDraw, dragEntity);
        }
	}

	/**
	 * Package-private, unlike its neighbours, so only code in com.LandaRex can route touches here.
	 * Returns 0 when no activity exists.
	 */
	static int touchesEvent(int type, double lastX, double lastY) {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
			return 0;
		} else {
			return LandaRexActivity.instance.touchesEvent(type, lastX, lastY);
		}
	}

	public static void objectGripEdit(long entityId, long point) {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
            // The long point is narrowed to int, so only its low 32 bits reach the activity.
            LandaRexActivity.instance.objectGripEdit(entityId, (int)point);
		}
	}

	
	public static void commandEnded(String commandName) {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
            LandaRexActivity.instance.commandEnded(commandName);
		}
	}
	
	public static void idleTimeCall() {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
            LandaRexActivity.instance.idleTimeCall();
		}
	}

	public static void selectModified(long entityId){
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
            LandaRexActivity.instance.selectModified(entityId);
		}
	}


    public static void onKeyReleased(int iKey){
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
        } else {
            LandaRexActivity.instance.onKeyReleased(iKey);
        }
    }

    public static void initComplete() {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
            LandaRexActivity.instance.initComplete();
		}
	}

	public static void displayScaleChange() {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
            LandaRexActivity.instance.displayScaleChange();
		}
	}

	public static void displayOutOfRange() {
		if (LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
		} else {
            LandaRexActivity.instance.displayOutOfRange();
		}
		
	}

	/**
	 * On this path the result is "" rather than null, so a missing activity never yields a null
	 * string here.
	 */
	public static String onCustomEvent(String eventName, String eventParam) {
		if(LandaRexActivity.instance == null) {
			AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
			return "";
		}

		return LandaRexActivity.instance.onCustomEvent(eventName,eventParam);
	}

    public static void savePreviewFileComplete(boolean bSuccess) {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
        } else {
            LandaRexActivity.instance.savePreviewFileComplete(bSuccess);
        }
    }

    public static void fastDrawComplete(boolean bSuccess, String szPrevViewBmp, String szSvgFile) {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
        } else {
            LandaRexActivity.instance.fastDrawComplete(bSuccess,szPrevViewBmp,szSvgFile);
        }
    }

    public static void regenStart() {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
        } else {
            LandaRexActivity.instance.regenStart();
        }
    }

    public static void regenComplete() {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
        } else {
            LandaRexActivity.instance.regenComplete();
        }
    }

    public static void openComplete(boolean bSuccess) {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
        } else {
            LandaRexActivity.instance.openComplete(bSuccess);
        }
    }

    public static boolean hideMxCAD() {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
            return false;
        } else {
            return LandaRexActivity.instance.hideMxCAD();
        }
    }

    public static boolean showMxCAD() {
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
            return false;
        } else {
            return LandaRexActivity.instance.showMxCAD();
        }
    }

    public static void copyAssetsShxFile(String path){
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
        } else {
            LandaRexActivity.instance.copyAssetsShxFile(path);
        }
    }
    public static void copyAssetsDwgFileToSdcard(String path,String dwgFileName){
        if (LandaRexActivity.instance == null) {
            AsyncHttpClient.log.e("LandaRexActivity.instance == null","");
        } else {
            LandaRexActivity.instance.copyAssetsDwgFileToSdcard(path, dwgFileName);
        }
    }

}
