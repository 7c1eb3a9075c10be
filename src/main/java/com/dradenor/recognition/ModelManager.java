/*
 * Installs two encrypted .pb model files into the app's files directory, one picked when usedMath
 * is true (asset.pb) and one when it is false (asset_chinese.pb), and records which version each
 * holds. checkModelFile compares the version saved in PreferenceHelper with the version text
 * bundled in assets, and re-installs when the asset is newer, the file is missing or either value
 * is not a number. Installing unzips an asset into a temp file, decrypts it with AseDecryptFile
 * into the final name, saves the asset version and deletes the temp file. Downloaded zips follow
 * the same unzip-then-decrypt path, but their version is saved only when the decrypted file's MD5
 * matches the one supplied. The two preference keys and the fixed file names in filesDir are the
 * state all these methods share.
 */
package com.dradenor.recognition;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.recognition.model.DesUtil;
import com.dradenor.recognition.model.ModelPreference;
import com.dradenor.recognition.model.ZipUtils;

import diagnostics.Logger2;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import androidx.concurrent.futures.SuffixText;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ModelManager {
    /**
     * Key handed to AseDecryptFile for both the bundled and the downloaded models, so both must
     * have been encrypted with the same key.
     */
    private static final String DECRYPT_KEY = "YOUR_DECRYPT_KEY";
    /**
     * Passed to every PatchProxy.proxy call in the class; when a call reports isSupported, the
     * method returns at once, using result.result when it has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared logger for the timing and path messages written during extraction and decryption.
     */
    public static Logger2 log = Logger2.forTag("ModelManager");

    /**
     * Runs the check directly on the caller's thread; checkModelFileNative wraps this same call in
     * a Task for TaskExecutor.
     */
    public static void ensureModelFiles(Context context,boolean usedMath) {
        checkModelFile(context,usedMath);
    }

    /**
     * Decides whether the chosen model must be re-extracted from assets, using the saved version,
     * the asset version and whether the output file exists.
     */
    private static void checkModelFile(final Context context,boolean usedMath) {
        if(PatchProxy.proxy(new Object[]{context,new Byte(usedMath?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 51991, new Class[]{Context.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        final File filesDir = context.getFilesDir();
        File assetModel = null;
        String versionSave = null;
        String versionAsset = null;

        // The flag picks one of two parallel sets: output file name, preference key and asset
        // holding the version text.
        if(usedMath){
            assetModel = new File(filesDir, "asset.pb");
            log.info("assetModel.exists()=" + assetModel.exists()+" "+assetModel.getAbsolutePath());
            //已保存的版本
            versionSave = PreferenceHelper.getString(ModelPreference.HAND_WRITE_MODEL_MD5);
            versionAsset = getAssetVersion(context,"model_version");
        }else{
            assetModel = new File(filesDir, "asset_chinese.pb");
            log.info("assetModel.exists()=" + assetModel.exists()+" "+assetModel.getAbsolutePath());
            //已保存的版本
            versionSave = PreferenceHelper.getString(ModelPreference.HAND_WRITE_MODEL_CHINESE_MD5);
            versionAsset = getAssetVersion(context,"model_chinese_version");
        }

        // Integer.parseInt throws on null, empty or non-numeric text, so any unparsable saved or
        // asset version lands in the catch below.
        try {
            int saveInt = Integer.parseInt(versionSave);
            int assetInt = Integer.parseInt(versionAsset);
            log.info("versionAsset=" + versionAsset + " versionSave=" + versionSave);
            // Example: saved "3" and asset "5" gives 5 > 3, so it extracts; saved "5", asset "5"
            // and an existing file means nothing is done.
            if (assetInt > saveInt || !assetModel.exists()) {
                if(usedMath){
                    unZipMathFromAsset(context,filesDir);
                }else{
                    unZipChineseFromAsset(context,filesDir);
                }
            }
        } catch (Exception e) {
            //不是数字的时候,拷贝模型
            if(usedMath){
                // Any parse failure, such as no saved version on first run, forces extraction
                // whether or not the output file already exists.
                unZipMathFromAsset(context,filesDir);
            }else{
                unZipChineseFromAsset(context,filesDir);
            }
        }
    }


    /**
     * Defaults to the math model (usedMath = true).
     */
    public static void checkModelFileNative(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51989, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        checkModelFileNative(context,true);
    }

    public static void checkModelFileNative(final Context context,final boolean usedMath){
        if(PatchProxy.proxy(new Object[]{context,new Byte(usedMath?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 51990, new Class[]{Context.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands ensureModelFiles to TaskExecutor inside a Task, so this method returns without
        // waiting for the extraction to finish.
        TaskExecutor.execute(new Task() {
            // The anonymous Task has its own patch field, checked against this instance (the false
            // argument) rather than statically.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52002, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Any exception from the check is swallowed, so a failed install leaves no trace
                // beyond earlier log lines.
                try {
                    ensureModelFiles(context, usedMath);
                } catch (Exception e) {
                    //不需要处理
                }
            }
        });
    }

    /**
     * Deletes older downloaded model files, which unZipDecryptFromDownload names as the base name
     * followed by the version text.
     */
    public static void cleanOldFile( File filesDir,String version,boolean usedMath){
         if(PatchProxy.proxy(new Object[]{filesDir,version,new Byte(usedMath?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 51997, new Class[]{File.class,String.class,boolean.class}, Void.TYPE).isSupported) {
             return;
        }
        String baseFile = "download_chinese_graph.pb";
        if(usedMath){
            baseFile = "download_graph.pb";
        }
        //java.lang.NumberFormatException
        try {
            int maxV = Integer.parseInt(version);
            // Example: version "7" with usedMath deletes download_graph.pb6 down to
            // download_graph.pb1 if present, and keeps download_graph.pb7; version "1" deletes
            // nothing.
            for ( int i = maxV-1;i>0;i--){
                File file = new File(filesDir, baseFile+ i);
                if(file.exists()){
                    file.delete();
                }
            }
        } catch(Exception e ){
            // When version is not an int, only the single file named by SuffixText.d from baseFile
            // and version is removed.
            File file = new File(filesDir, SuffixText.d(baseFile, version));
            if(file.exists()){
                file.delete();
            }
        }
    }
    /**
     * Returns the saved version of the model picked when usedMath is false, falling back to the
     * bundled asset version when nothing non-empty is saved.
     */
    public static String getChineseModelVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51999, new Class[]{Context.class}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        String versionSave = PreferenceHelper.getString(ModelPreference.HAND_WRITE_MODEL_CHINESE_MD5);
        if(TextUtils.isEmpty(versionSave)){
            return getAssetVersion(context, "model_chinese_version");
        }
        return versionSave;
    }
    /**
     * Same as getChineseModelVersion but for the math model's preference key and version asset.
     */
    public static String getModelVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51998, new Class[]{Context.class}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        String versionSave = PreferenceHelper.getString(ModelPreference.HAND_WRITE_MODEL_MD5);
        if(TextUtils.isEmpty(versionSave)){
            return getAssetVersion(context, "model_version");
        }
        return versionSave;
    }


    /**
     * Reads the version text for a model from the asset named by key.
     */
    private static String getAssetVersion(Context context,String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,key}, null, changeQuickRedirect, true, 52000, new Class[]{Context.class,String.class}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = context.getAssets().open(key, AssetManager.ACCESS_BUFFER);
            isr = new InputStreamReader(is, StandardCharsets.UTF_8);
            br = new BufferedReader(isr);
            // Only the first line is returned, and readLine gives null for an empty asset; the
            // finally block still runs before the value is returned.
            return br.readLine();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (isr != null)
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (br != null)
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // Reached only when opening or reading the asset throws IOException, so a missing version
        // asset counts as version "1".
        return "1";
    }

    /**
     * Fixed names for the math model: zip asset, temp encrypted file and final decrypted file.
     */
    public static  void unZipMathFromAsset(final Context context,File filesDir){
        if(PatchProxy.proxy(new Object[]{context,filesDir}, null, changeQuickRedirect, true, 51993, new Class[]{Context.class,File.class}, Void.TYPE).isSupported) {
            return;
        }
        unZipDecryptFromAsset(context, filesDir,
                "assetmodel.zip",
                "assetmp.pb",
                "asset.pb",
                true);
    }
    /**
     * Same as unZipMathFromAsset but with the names for the model picked when usedMath is false.
     */
    public static  void unZipChineseFromAsset(final Context context,File filesDir){
        if(PatchProxy.proxy(new Object[]{context,filesDir}, null, changeQuickRedirect, true, 51994, new Class[]{Context.class,File.class}, Void.TYPE).isSupported) {
            return;
        }
        unZipDecryptFromAsset(context, filesDir,
                "asset_chinese_model.zip",
                "asset_chinese_tmp.pb",
                "asset_chinese.pb",
                false);
    }

    /**
     * Extracts zipPath from assets to tempFilePath, decrypts it into outFilePath, then saves the
     * asset version under the preference key chosen by usedMaths.
     */
    private static void unZipDecryptFromAsset(final Context context,File filesDir ,
                                       String  zipPath, String tempFilePath,String outFilePath,boolean usedMaths) {
        if(PatchProxy.proxy(new Object[]{context,filesDir,zipPath,tempFilePath,outFilePath,new Byte(usedMaths?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 51995, new Class[]{Context.class,File.class,String.class,String.class,String.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        long s = System.currentTimeMillis();
        InputStream in;
        try {
            in = context.getAssets().open(zipPath);
            // The temp name is given to ZipUtils.UnZipFolder, and the code below reads the
            // encrypted data back from filesDir under that same name.
            ZipUtils.UnZipFolder(in, filesDir.getAbsolutePath(),tempFilePath);
            log.info("unZipDecryptFromAsset end =" + filesDir.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));
            File encrypeFile = new File(filesDir, tempFilePath);
            File decryptFile = new File(filesDir, outFilePath);
            // The old output is deleted before decryption, so the final file is rebuilt from
            // scratch instead of being written over stale bytes.
            if (decryptFile.exists()) {
                if (decryptFile.delete()) {
                    log.info("delete=" + decryptFile.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));
                }
            }
            AseDecryptFile(filesDir,encrypeFile, decryptFile,DECRYPT_KEY);
            log.info("unZipDecryptFromAsset AseDecryptFile end=" + decryptFile.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));
            String filemd5d = getFileMD5(decryptFile);
            log.info("unZipDecryptFromAsset decryptFile md5=" + filemd5d+"  time="+(System.currentTimeMillis()-s));
            // The version is saved only after AseDecryptFile returns without throwing, so after a
            // failure the saved version stays old and the next check tries again.
            if(usedMaths){
                PreferenceHelper.setString(ModelPreference.HAND_WRITE_MODEL_MD5, getAssetVersion(context,"model_version"));
            }else{
                PreferenceHelper.setString(ModelPreference.HAND_WRITE_MODEL_CHINESE_MD5, getAssetVersion(context,"model_chinese_version"));
            }
            encrypeFile.delete();
        } catch (Throwable e) {
            // Throwable is caught, so no failure here reaches checkModelFile, and the preference
            // and temp-file steps after the failing step are skipped.
            e.printStackTrace();
        }
    }
    /**
     * Installs a downloaded zip as a versioned model file, accepting it only if the decrypted
     * file's MD5 matches md5.
     */
    public static void unZipDecryptFromDownload(File filesDir, File zipPath, String version, String md5,boolean usedMaths) {
        if(PatchProxy.proxy(new Object[]{filesDir,zipPath,version,md5,new Byte(usedMaths?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 51992, new Class[]{File.class,File.class,String.class,String.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        long s = System.currentTimeMillis();
        try {
            String encrypeFilePathload = "downloadtmp.pb";
            // Example: version "7" with usedMaths gives temp downloadtmp.pb and output
            // download_graph.pb7, the naming cleanOldFile relies on.
            String decrypeFilePathload = "download_graph.pb"+version;
            if(!usedMaths){
                decrypeFilePathload = "download_chinese_graph.pb"+version;
                encrypeFilePathload = "download_chinese_tmp.pb";
            }
            ZipUtils.UnZipFolder(zipPath.getAbsolutePath(), filesDir.getAbsolutePath(), encrypeFilePathload);
            log.info("unZipDecryptFromDownload end =" + filesDir.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));

            File encrypeFile = new File(filesDir, encrypeFilePathload);
            //下载文件
            File decryptFile = new File(filesDir, decrypeFilePathload);
            if (decryptFile.exists()) {
                if (decryptFile.delete()) {
                    log.info("delete=" + decryptFile.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));
                }
            }
            AseDecryptFile(filesDir,encrypeFile, decryptFile,DECRYPT_KEY);
            log.info("AseDecryptFile end=" + decryptFile.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s)+" new version="+version);
            //校验下
            String filemd5d = getFileMD5(decryptFile);
            log.info("unZipDecryptFromDownload decryptFile md5="+ filemd5d+"  time="+(System.currentTimeMillis()-s));
            // getFileMD5 gives lowercase hex and equals is case-sensitive, so md5 must be
            // lowercase to match; a null digest never matches.
            if(filemd5d != null && filemd5d.equals(md5)){
                //修改版本的
                if(usedMaths){
                    PreferenceHelper.setString(ModelPreference.HAND_WRITE_MODEL_MD5, version);
                }else{
                    PreferenceHelper.setString(ModelPreference.HAND_WRITE_MODEL_CHINESE_MD5, version);
                }
            } else {
                //这里删除
                decryptFile.delete();
            }
            // The temp file and the downloaded zip are removed whether or not the MD5 matched, but
            // only if no exception occurred earlier.
            encrypeFile.delete();
            zipPath.delete();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件MD5值
     */
    private static String getFileMD5(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 52001, new Class[]{File.class}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        // Returns null for a path that is missing or is a directory; a read or digest failure
        // below also gives null.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Feeds the file to the digest in 1 KiB reads, using only the len bytes each read
            // returned.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        byte[] md5Bytes = digest.digest();
        StringBuilder sb = new StringBuilder(md5Bytes.length*2);
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, and values below 16 get a leading
            // zero; for example byte 0x0A becomes "0a", so the 16-byte digest always gives 32
            // characters.
            int v = md5Bytes[i] &0xFF;
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    /**
     * Decrypts encryptFile chunk by chunk into decryptFile through DesUtil.decryptDES and returns
     * decryptFile; filesDir is not used inside.
     */
    private static File AseDecryptFile(File filesDir, File encryptFile, File decryptFile,String key)  throws Exception{
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filesDir,encryptFile,decryptFile,key}, null, changeQuickRedirect, true, 51996, new Class[]{File.class,File.class,File.class,String.class}, File.class);
        if(result.isSupported) {
            return (File) result.result;
        }
        long s = System.currentTimeMillis();
        log.info("start encrypeFile= "+encryptFile.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));
        log.info("start decryptFile= "+decryptFile.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));
        FileInputStream fis = null;
        FileOutputStream fos = null;
        BufferedOutputStream outputStream = null;
        try {
            fis = new FileInputStream(encryptFile);
            fos = new FileOutputStream(decryptFile);
            outputStream = new BufferedOutputStream(fos);
            // Each chunk is up to 512 KiB (524288 bytes), and decryptDES receives the whole buffer
            // along with the count of bytes actually read.
            byte[] buffBytes = new byte[1024*512];
            int read;
            while ((read = fis.read(buffBytes)) != -1) {
                log.info("read len="+read+"  time="+(System.currentTimeMillis()-s));
                // The flag is true whenever a read returns fewer bytes than the buffer holds; a
                // 1,300,000-byte file read as 524288, 524288 and 251424 bytes passes true only on
                // the third call.
                byte[]  readBytes = DesUtil.decryptDES(buffBytes, key, !(read==buffBytes.length),read);
                outputStream.write(readBytes,0,readBytes.length);
            }
            // fos is closed before outputStream below, so buffered bytes must be written out here
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Errors are logged and rethrown so the caller skips saving the version and deleting
            // the temp file.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {

            // Streams are closed in the finally block whether or not decryption succeeded, and
            // each close failure is only logged.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        log.info("writeFile end path="+decryptFile.getAbsolutePath()+"  time="+(System.currentTimeMillis()-s));
        return decryptFile;
    }
}
