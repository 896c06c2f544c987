/*
 * Static gateway to the drawing engine's native library: most members are native declarations
 * resolved from the library that loadNativeLibraries loads. The Java-bodied members add default
 * arguments, wrap raw object ids in typed McDb wrapper classes chosen by the native type name, and
 * post command ids onto the activity's GL thread. The nested interfaces hold the integer codes for
 * language, view type, file version, image anchor, object snap and code page. Native members throw
 * UnsatisfiedLinkError if called before the library is loaded.
 */
package com.MxDraw;

import com.loopj.android.http.AsyncHttpClient;

import org.cocos2dx.cpp.MxImagePicker;
import org.cocos2dx.lib.Cocos2dxActivity;

public class MxFunction {

	/**
	 * Builds a new McDbDatabase wrapper around the native handle on every call, so two calls give
	 * distinct Java objects for the same database.
	 */
	static public McDbDatabase getCurrentDatabase(){
		return new McDbDatabase( ngetCurrentDatabase());
	}

	static public McDbObject objectIdToObject(long id) {
		return objectIdToObjectHelp(id, true, true);
	}

    /**
     * Callers must pass the id of an entity: whatever wrapper the type lookup yields is cast to
     * McDbEntity, and null is passed through when the type name is not recognised.
     */
    static public McDbEntity objectIdToEntity(long id) {
        McDbObject object = objectIdToObjectHelp(id, true, false);
        if(object == null)
            return null;

        return (McDbEntity)object;
    }

    /**
     * Asks the native side for the object's type name and builds the matching wrapper around the
     * same id. Unlisted type names, and a false typeTest, give null. For example, a type name of
     * "McDbLine" yields new McDbLine(id).
     */
    static private McDbObject objectIdToObjectHelp(long id, boolean typeTest, boolean isObject) {
        if(typeTest) {
            String typeName = getTypeName(id);
            switch (typeName) {
                case "McDbPoint":
                    return  new McDbPoint(id);
                case "McDbMText":
                    return  new McDbMText(id);
                case "McDbHatch":
                    return  new McDbHatch(id);
                case "McDbEllipse":
                    return  new McDbEllipse(id);
                case "McDbXrecord":
                    return  new McDbXrecord(id);
                case "McDbAttribute":
                    return  new McDbAttribute(id);
                case "McDbSpline":
                    return  new McDbSpline(id);
                case "McDbMxImageMark":
                    return  new McDbMxImageMark(id);
                case "McDbBlockTableRecord":
                    return  new McDbBlockTableRecord(id);
                case "McDbText":
                    return  new McDbText(id);
                case "McDbLine":
                    return  new McDbLine(id);
                case "McDbCircle":
                    return  new McDbCircle(id);
                case "McDbLayerTableRecord":
                    return  new McDbLayerTableRecord(id);
                case "McDbBlockTable":
                    return  new McDbBlockTable(id);
                // The native name spells "3d" in lower case while the Java wrapper class is
                // McDb3DPolyline; the case string must keep the native spelling to match.
                case "McDb3dPolyline":
                    return  new McDb3DPolyline(id);
                case "McDbDictionary":
                    return  new McDbDictionary(id);
                case "McDbBlockReference":
                    return  new McDbBlockReference(id);
                case "McDbPolyline":
                    return  new McDbPolyline(id);
                case "McDbLayerTable":
                    return  new McDbLayerTable(id);
                case "McDbTextStyleTableRecord":
                    return  new McDbTextStyleTableRecord(id);
                case "McDbArc":
                    return  new McDbArc(id);
                case "McDbTextStyleTable":
                    return  new McDbTextStyleTable(id);
            }
        }
        return null;
    }

	static public native String getTypeName(long id);

	static public native boolean erase(long idHandleValue,boolean bErace);

	/**
	 * Convenience overload that always passes true as the second flag.
	 */
	static public boolean erase(long idHandleValue) {
		return erase(idHandleValue, true);
	}

	static public native long findEntAtPoint(double x,double y,String fuzzy);

	//当前活动的命名组集团
	static public native long getNamedObjectsDictionary();

	static public native void initMxDraw( boolean showToolbar, String licence,  String returnName,String appName,String versionKey);
	// 获取当前工作的工作目录
	static public native String getWorkDir();

	// 设置当前工作的工作目录
	static public native void initWorkDir(String szWorkDir,String appName);

	// 在GL线程中执行命令
	static public void doCommand(final int id) {
		// Reads the shared activity reference once into a local so the null check and the post act
		// on the same object.
		Cocos2dxActivity activity = MxDrawActivity.instance;
		if (activity == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
			return;
		}
		// The command id is only queued here; ndoCommand runs later on the GL thread, so doCommand
		// returns before the command executes, and the id is captured as a final local for the
		// Runnable.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				MxFunction.ndoCommand(id);
			}
		});
	}

	static public native void ndoCommand(int id);


    static private native long ngetCurrentDatabase();

	static public native boolean is64Bit();

	static public native String getBulidVersionString();

	static public native long getBulidDate();

    static public native void setAnimationInterval(double interval);

    static public native void stopSearchAllDwgTask();

    static public native void setSystemDefaultCodePage(int type);

    static public native void setPointSize(double pointSize);

    static public native void initMxCADViewApp();

    static public native void openBinFile(byte[] bindata);

    static public native void newFile();

    static public native void openFile(String fileName);

    static public native void openFileEx(String fileName, int codeType);

    static public native void inValidPaint();

    static public native void validPaint();

    static public native void startIdleTime();

	static public native void stopIdleTime();

	static public native void upIdleRefreshTime();

    static public native void setViewColor(int Red,int Green,int Blue);

    static public native void setShowUpToolBar(boolean isShow);

    static public native void setShowDownToolBar(boolean isShow);

    static public native void setShowDrawParamToolBar(boolean isShow);

    static public native void setShowFileBrowse(boolean isShow);

	static public native void setShowReturnButton(boolean isShow);

    static public native void setShowTitle(boolean isShow);

    static public native void enableSelect(boolean enable);
    static public native void enableUndo();

	static public native void disabledCommandToolbar(boolean disabled);

	static public native void startSearchDwgFileTask(boolean description,String searchFileExtension,String fileName);

    static public native void startSearchAllDwgFilTask( boolean copy,String dir);

    static public native void  enableGridEdit(boolean enable);

    static public native void  setMaxDrawTextNum(long num);

    static public native void  clearPreviousInputPoint();

    static public native void setPreviousInputPoint(double x, double y);

    static public native int setCursorRectWidth(double width);

    static public native void  setSysVarString(String var, String value);

    static public native void  setSysVarDouble(String var, double value);

    static public native void  setSysVarLong(String var, long value);

	static public native void setIsModifyed(boolean isModifyed);

	static public native boolean isModifyed();

	static public native boolean setAutoRegen(boolean autoRegen);

	static public native void setInputOffsetDistance( double Distance);

	static public native void keepSelected(boolean keep);

	static public native void setSelectColor(int r, int g, int b);

    static public native String getSysVarString(String var);

    static public native double getSysVarDouble(String var);

    static public native long getSysVarLong(String var);

	/**
	 * Takes a batch of id handle values; the single-id overload below wraps its argument in a
	 * one-element array.
	 */
	static public native boolean addCurrentSelect(long[] idHandleValues);

    /**
     * Java overload resolution chooses by argument type, so setDefaultUserInputControls(1) reaches
     * the int native and setDefaultUserInputControls(1.0) reaches the double native.
     */
    static public native void setDefaultUserInputControls(double value);

    static public native void setDefaultUserInputControls(int value);

    static public native void rendererClear();

	static public native void setSaveZValue(boolean save);

	static public native void enablePartialUpdate();

    static public boolean addCurrentSelect(long idHandleValue) {
        return addCurrentSelect(new long[]{idHandleValue});
    }

	static public native void clearUndoData();

    static public native boolean delSelect(long idHandleValue);

    static public native boolean clearSelect();

    static public native long[] getAllLayer();

	static public native void openCurrentLayer();

	static public native void zoomAll();

	static public native void setDefaultText(String strText);

	static public native int[] cecolor();

	//返回的xy是uc坐标，z是当前坐标系和wc的距离
	static public native double[] wcsToUcs(double xWcs,
											  double yWcs, double zWcs);

	//返回的xy是wc坐标
	static public native double[] ucsToWcs(double xUcs,
											  double yUcs, double zUcs);

	static public native int zoomScale(double scale);

    static public native int zoomCenter(double x, double y);

    static public native int zoomW(double x1, double y1 ,double x2, double y2);

    static public native boolean putEntityInView(long idHandleValue);

    static public native double docLongToView(double longInDoc);

	static public native double viewLongToDoc(double longInView);

	static public native double[] docToView(double x, double y);

	static public native double[] viewToDoc(double x, double y);

	static public native double[] calcArc(double x1, double y1, double x2, double y2, double bulge);

	static public native void startIntellectTask(int intType, String szKeyInfo);

	static public native String getPreviewFile(String filePath);

    /**
     * The three overloads all end in nsetLanguage; the others fill the missing argument with
     * MxSystemLanager.kSystemLanager or an empty language string.
     */
    static public void setLanguage(String language,int systemLanguage) {
        nsetLanguage(language, systemLanguage);
    }

    /**
     * Pairs the given language string with kSystemLanager, which is -1.
     */
    static public void setLanguage(String language) {
        nsetLanguage(language, MxSystemLanager.kSystemLanager);
    }

    /**
     * Passes an empty language string together with the given system language code.
     */
    static public void setLanguage(int systemLanguage) {
        nsetLanguage("", systemLanguage);
    }

    static public native void enableTTF(boolean enable);

    static public native void setReadFileContent(int readContent);

    static public native void enableThreadSafety();

	static public native void nsetLanguage(String language,int systemLanguage);

	static public native void deleteLayerAndEntitys(String layerName);

	static public native void deleteObject(long idHandleValue);

	static public native void deleteOnLayerAllEntity(String layerName);

    static public native void addDefaultFavorite(String favorite,
                                              String favoriteName);

    static public native void setAutoCreateCommentLayer(boolean createComment);

    static public native void addUpButton(String favorite);

    static public native void clearDefaultFavorite();

    static public native void setShowTip(boolean isShowTip);

	static public native boolean saveCurrentViewData();

    static public native void setCallMtextOdaExplodeFragments(boolean isCall);

    static public native void setMenuFile(String menuFile);

	static public native void setToolFile(String toolFile);

	static public native String currentFileName();

    static public native boolean isRuningCommand();

	static public native String getRuningCommandName();

	static public native long[] getEntitysLastCmd();

    static public native String getxDataString(long idHandleValues,
                                            String regAppName);

    static public native boolean setxDataString(long idHandleValues, String data,
                                             String regAppName);

    static public native double[] getMcDbDatabaseBound();

    static public native void addSupportAppName(String appName);

    static public native void enablePopToolbar(boolean isOpenPopup);

	static public native void setSelectMode(int pickingMode);

    static public native void  reLoadToolbar();

    static public native String getBufferFileName(String fileName);

    static public native void writeBufferFile(String fileName,boolean deleFile);

    static public native void deleteBufferFile(String fileName);

	static public native void setUseDwgFilePrvViewBmp(boolean setWhenFastDraw);

    static public native boolean writeFile(String dwgFileName);

    static public native void enableIdleStopRefresh(boolean enable);

    static public native int  getLastOsnapMode();

    static public native boolean isAsyncRunning();

    static public native void asyncOpenFile(String fileName,int dwgCode,boolean deletFile);

    static public native boolean fastDraw(String fileName);

    static public native void setAsyncMode(boolean async);

    static public native boolean isCanFastDraw();

    static public native boolean savePreviewFile(String dwgFileName);

    static public native boolean writePdf(String pdfFileName,double pageWidth,double pageHeight);

    // 默认A4纸张大小
    static public boolean writePdf(String pdfFileName) {
        // The three arguments are forwarded in order to the native writePdf, so 210.0 is the page
        // width and 297.0 the page height.
        return writePdf(pdfFileName, 210.0, 297.0);
    }

	static public native void setBownerMode(boolean isOwner);

	static public native void enableBlockInstance(boolean isOwner);

	static public native void setAutoSaveFile(boolean save );

	static public native void setSearchDwgFileTaskToBackground();

	static public native void setSearchAllDwgTaskToBackground();

	static public native boolean tempTest(String appName );

	static public native void setAboveToolbarColor(int nRed,int nGreen,int nBlue,int nAlpha);

	static public native boolean setCecolor(int[] colors);

	/**
	 * Interface fields are implicitly public static final, so these act as named integer
	 * constants; kSystemLanager (-1) is the value setLanguage(String) supplies.
	 */
	public interface MxSystemLanager{
		int kEn = 0;
		int kZh = 1;
		int kSystemLanager= -1;
	}

	public interface ShowType{
		int kLocalPaper = 1;
		int kRecently = 2;
		int kFavorite = 3;
	}

	/**
	 * The codes are odd numbers stepping by 2, from 23 for kCAD2000 to 31 for kCAD2013.
	 */
	public interface DwgVersion {
		int kCAD2000 = 23;
		int kCAD2004 = 25;
		int kCAD2007 = 27;
		int kCAD2010 = 29;
		int kCAD2013 = 31;
	}

	/**
	 * Anchor codes run row by row over a 3 by 3 grid: top 1 to 3, middle 4 to 6, bottom 7 to 9,
	 * each row left, centre, right; drawImageMark uses kMiddleCenter, 5.
	 */
	public interface ImageAttachment {
		int kTopLeft = 1;
		int kTopCenter = 2;
		int kTopRight = 3;
		int kMiddleLeft = 4;
		int kMiddleCenter = 5;
		int kMiddleRight = 6;
		int kBottomLeft = 7;
		int kBottomCenter = 8;
		int kBottomRight = 9;
	}

	/**
	 * Values are not contiguous: there is no constant for 6, and the sequence jumps from
	 * kOsModeQuad (5) to kOsModeIns (7).
	 */
	public interface OsnapMode {
		int kOsModekValid = 0;
		int kOsModeEnd = 1;
		int kOsModeMid = 2;
		int kOsModeCen = 3;
		int kOsModeNode = 4;
		int kOsModeQuad = 5;
		int kOsModeIns = 7;
		int kOsModePerp = 8;
		int kOsModeTan = 9;
		int kOsModeNear = 10;
		int kOsModeInt = 11;
	}

    /**
     * Values are not listed in numeric order, so check for clashes by value when adding one:
     * CP_GB2312 is 31, between CP_ANSI_1252 (30) and CP_ANSI_1253 (32).
     */
    public interface DwgCodePage {
        int CP_GB2312 =  31;

        int CP_UNDEFINED = 0;
        int CP_ASCII = 1;
        int CP_8859_1 = 2;
        int CP_8859_2 = 3;
        int CP_8859_3 = 4;
        int CP_8859_4 = 5;
        int CP_8859_5 = 6;
        int CP_8859_6 = 7;
        int CP_8859_7 = 8;
        int CP_8859_8 = 9;
        int CP_8859_9 = 10;
        int CP_DOS437 = 11;
        int CP_DOS850 = 12;
        int CP_DOS852 = 13;
        int CP_DOS855 = 14;
        int CP_DOS857 = 15;
        int CP_DOS860 = 16;
        int CP_DOS861 = 17;
        int CP_DOS863 = 18;
        int CP_DOS864 = 19;
        int CP_DOS865 = 20;
        /**
         * CP_DOS866 is 27, out of sequence with the DOS codes around it, which run 11 to 22.
         */
        int CP_DOS866 = 27;
        int CP_DOS869 = 21;
        int CP_DOS932 = 22;
        int CP_MACINTOSH = 23;
        int CP_BIG5 = 24;
        int CP_KSC5601 = 25;
        int CP_JOHAB = 26;
        int CP_ANSI_1250 = 28;
        int CP_ANSI_1251 = 29;
        int CP_ANSI_1252 = 30;
        int CP_ANSI_1253 = 32;
        int CP_ANSI_1254 = 33;
        int CP_ANSI_1255 = 34;
        int CP_ANSI_1256 = 35;
        int CP_ANSI_1257 = 36;
        int CP_ANSI_874 = 37;
        int CP_ANSI_932 = 38;
        int CP_ANSI_936 = 39;
        int CP_ANSI_949 = 40;
        int CP_ANSI_950 = 41;
        int CP_ANSI_1361 = 42;
        int CP_ANSI_1200 = 43;
        int CP_ANSI_1258 = 44;
        int CP_UTF_8 = 45;
        /**
         * CP_CNT is 46, one more than the highest other value, CP_UTF_8 at 45.
         */
        int CP_CNT = 46;
    }



    static public native void useUtf8StringFormat( boolean useUtf8);

 	/**
 	 * Forwards the saved file name to MxImagePicker.onImageSaved without checks or conversion.
 	 */
 	static public void  callImageSave(String szFileName){
        MxImagePicker.onImageSaved(szFileName);
    }

	static public native void setGridWidth( double dWidth);

	static public native void setGridColor(  double nRed,   double nGreen,   double nBlue,   double nAlpha);

	static public native void setShow(  int npid,   boolean bShow);

	static public native void setExDataStringUseUtf8( boolean bUseUtf8);

    static public native void setPrvViewPngAtAbsolutePosition( boolean bAbsolutePositionLeftTop);

    static public native void  setNewModeSavePreview( boolean setNewValues);

	static public native void  sendStringToExecute(String string);

	static public native void  sendStringToExecuteEx(String string,boolean echoToCmdLine);

    static public native void  setOsnapZValue(boolean useZValue);

    static public native void  setTouchReleaseSelect( boolean releaseTouch);

    static public native void  setMaxGridNum( int maxNum);

    static public native void  setHighPrecisionSelect( boolean use);

    static public native void  setDisableBuffer( boolean disable);

    static public native void  setArcDensityAngle( double dDensityAngle );

	static public native void setHighPrecisionArc(boolean use);

	static public native void  setSaveDwgVersion( int version);

    static public native void modifySearchAllDwgResult( String resultIndex,  String fileName);

    static public native void setExternalStorageDirectory(String szDir);

	static public native void useTTFReplaceShx( boolean use);

	static public native void undoMark();

	static public native void undoBack();

	// 在GL线程中执行线程命令
	static public void doThreadCommand(final int id) {
		// Same flow as doCommand but queues ndoThreadCommand; with no activity it logs and returns
		// without queuing anything.
		Cocos2dxActivity activity = MxDrawActivity.instance;
		if (activity == null) {
			AsyncHttpClient.log.e("MxDrawActivity.instance == null", "");
			return;
		}
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				MxFunction.ndoThreadCommand(id);
			}
		});
	}

	static public native void ndoThreadCommand(int id);

	/**
	 * Scales the image by dScale; drawImage2 below sizes it to an explicit target width and height
	 * instead.
	 */
	static public native long 	drawImage(String pszFileName, double dX, double dY, double dScale);

// 画图片，以图片顶点坐标对齐插入点，如果图片比例与指定比例不符，以指定比例为准
// pszFileName : 图片绝对路径
// dX ： 图片插入点 X
// dY ： 图片插入点 Y
// dTargetWidth ： 图片指定宽度 (以图像坐标为单位)
// dTargetHeight ： 图片指定高度 (以图像坐标为单位)
	static public native long 	drawImage2(String pszFileName, double dX, double dY, double dTargetWidth, double dTargetHeight);

	/**
	 * Loads the "mxdrawobj" library that the native members here are bound to; it must succeed
	 * before any native member is called.
	 */
	public static void loadNativeLibraries() {
		try{
			System.loadLibrary("mxdrawobj");
		} catch (Exception | UnsatisfiedLinkError ex)
		{
			// The failure is printed and swallowed, so callers get no signal; the first later
			// native call then throws UnsatisfiedLinkError.
			ex.printStackTrace();
		}
	}

	/**
	 * Passes 320 as the dwgCode and false as the third flag; asyncOpenBufferFile below differs
	 * only in passing true for that flag.
	 */
	static public void asyncOpenFile(String dwgFileName){
		MxFunction.asyncOpenFile(dwgFileName, 320, false);
	}

	/**
	 * Defaults the anchor to ImageAttachment.kMiddleCenter (5) and returns the native result of
	 * drawImageMarkEx unchanged.
	 */
	static public long drawImageMark(String pszPicFileName, double dx, double dy,
			double dHeight) {
		return drawImageMarkEx(pszPicFileName, dx, dy, dHeight,
				ImageAttachment.kMiddleCenter);
	}

	/**
	 * Same call as asyncOpenFile(String) with the final deletFile argument set to true.
	 */
	static public void asyncOpenBufferFile(String dwgFileName) {
		MxFunction.asyncOpenFile(dwgFileName, 320, true);
	}

	static public native long drawImageMarkEx(
			String pszFileName, double dx, double dy, double dHeight,
			int attachPoint);
}
