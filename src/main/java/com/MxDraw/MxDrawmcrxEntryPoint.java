/*
 * Static forwarding layer that hands engine events and requests to the one shared
 * MxDrawActivity.instance. Every method reads that static field and, when it is null, logs an
 * error through AsyncHttpClient.log. In that case it returns a neutral value (false, 0 or an empty
 * string) or does nothing. Otherwise it passes its arguments on, sometimes after wrapping raw
 * handles or narrowing a value. So events raised before the activity sets instance, or after it is
 * cleared, are dropped.
 */
package com.MxDraw;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

public class MxDrawmcrxEntryPoint {

	/**
	 * Forwards iCommand unchanged to the activity's mcrxEntryPoint and then logs a verbose marker;
	 * nothing is forwarded or logged at verbose level when no activity exists.
	 */
	public static void mcrxEntryPoint(int iCommand) {

		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
			MxDrawActivity.instance.mcrxEntryPoint(iCommand);
			Log.v("MxDrawmcrxEntryPoint","mcrxEntryPoint");
		}
	}

    public static void doCommand(int iCommand) {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
        } else {
            MxDrawActivity.instance.commandEvent(iCommand);
            // Logs the literal text "iCommand", not the command number, so the log does not show
            // which command ran.
            Log.v("MxDrawmcrxEntryPoint","iCommand");
        }
    }
	
	/**
	 * The renderer is cleared before the activity decides the result, so it is cleared even when
	 * the activity then returns false. With no activity, nothing is cleared and false is returned.
	 */
	public static boolean returnStart() {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
			return false;
		} else {
			MxFunction.rendererClear();
			return MxDrawActivity.instance.returnStart();
		}
	}
	
	/**
	 * Each call wraps the two raw handles in new MxDrawWorldDraw and MxDrawDragEntity objects, so
	 * the activity receives fresh wrappers every time and should not keep them expecting identity
	 * across calls.
	 */
	public static boolean dynWorldDraw(long worldDrawObjectId, long dragEntityId){
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
			return false;
		} else {
            MxDrawWorldDraw worldDraw = new MxDrawWorldDraw(worldDrawObjectId);
            MxDrawDragEntity dragEntity = new MxDrawDragEntity(dragEntityId);

            return MxDrawActivity.instance.dynWorldDraw(worldDraw, dragEntity);
        }
	}

	/**
	 * Package-private, unlike its neighbours; returns 0 when there is no activity to interpret the
	 * touch type and coordinates.
	 */
	static int touchesEvent(int type, double lastX, double lastY) {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
			return 0;
		} else {
			return MxDrawActivity.instance.touchesEvent(type, lastX, lastY);
		}
	}

	public static void objectGripEdit(long entityId, long point) {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
            // The long point is narrowed to int, which keeps only the low 32 bits. For example,
            // 4294967297L arrives as 1, so values outside the int range do not reach the activity
            // intact.
            MxDrawActivity.instance.objectGripEdit(entityId, (int)point);
		}
	}

	
	public static void commandEnded(String commandName) {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
            MxDrawActivity.instance.commandEnded(commandName);
		}
	}
	
	public static void idleTimeCall() {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
            MxDrawActivity.instance.idleTimeCall();
		}
	}

	public static void selectModified(long entityId){
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
            MxDrawActivity.instance.selectModified(entityId);
		}
	}


    public static void onKeyReleased(int iKey){
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
        } else {
            MxDrawActivity.instance.onKeyReleased(iKey);
        }
    }

    public static void initComplete() {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
            MxDrawActivity.instance.initComplete();
		}
	}

	public static void displayScaleChange() {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
            MxDrawActivity.instance.displayScaleChange();
		}
	}

	public static void displayOutOfRange() {
		if (MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
		} else {
            MxDrawActivity.instance.displayOutOfRange();
		}
		
	}

	/**
	 * Uses an early return instead of else; with no activity the caller gets an empty string
	 * rather than null.
	 */
	public static String onCustomEvent(String eventName, String eventParam) {
		if(MxDrawActivity.instance == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
			return "";
		}

		return MxDrawActivity.instance.onCustomEvent(eventName,eventParam);
	}

    public static void savePreviewFileComplete(boolean bSuccess) {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
        } else {
            MxDrawActivity.instance.savePreviewFileComplete(bSuccess);
        }
    }

    public static void fastDrawComplete(boolean bSuccess, String szPrevViewBmp, String szSvgFile) {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
        } else {
            MxDrawActivity.instance.fastDrawComplete(bSuccess,szPrevViewBmp,szSvgFile);
        }
    }

    public static void regenStart() {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
        } else {
            MxDrawActivity.instance.regenStart();
        }
    }

    public static void regenComplete() {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
        } else {
            MxDrawActivity.instance.regenComplete();
        }
    }

    public static void openComplete(boolean bSuccess) {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
        } else {
            MxDrawActivity.instance.openComplete(bSuccess);
        }
    }

    /**
     * Both visibility calls report false when no activity exists, which callers cannot tell apart
     * from the activity itself reporting false.
     */
    public static boolean hideMxCAD() {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
            return false;
        } else {
            return MxDrawActivity.instance.hideMxCAD();
        }
    }

    public static boolean showMxCAD() {
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
            return false;
        } else {
            return MxDrawActivity.instance.showMxCAD();
        }
    }

    public static void copyAssetsShxFile(String path){
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
        } else {
            MxDrawActivity.instance.copyAssetsShxFile(path);
        }
    }
    public static void copyAssetsDwgFileToSdcard(String path,String dwgFileName){
        if (MxDrawActivity.instance == null) {
            AsyncHttpClient.log.e("MxDrawActivity.instance == null","");
        } else {
            MxDrawActivity.instance.copyAssetsDwgFileToSdcard(path, dwgFileName);
        }
    }

}
