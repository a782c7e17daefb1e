/*
 * Builds a fixed directory tree for the app under external storage, or under the data directory
 * when storage is not mounted, and offers helpers that create files and directories and delete
 * files. init() computes each path into static fields and creates the folders. The getters only
 * return those fields, so they return null until init() has run. The layout is root/loan, holding
 * avatar and route, plus groupchat holding recoder and image.
 */
package com.veltezo.loan.library.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * SDCardFileUtils.java
 * 工具类
 */
public class SDCardFileUtils {

    /**
     * 应用根目录
     */
    public final static String APP_DIR_NAME = "loan";
    /**
     * 用户头像目录
     */
    public final static String USER_AVATAR_DIR_NAME = "avatar";
    /**
     * 群组聊天根目录名称
     */
    public final static String GROUPCHAT_DIR_NAME = "groupchat";
    /**
     * 聊天的录制目录
     */
    public final static String CHAT_RECODER_DIR_NAME = "recoder";
    /**
     * 聊天图像目录
     */
    public final static String CHAT_IMAGE_DIR_NAME = "image";
    /**
     * 路线keep图片目录
     */
    public final static String ROUTE_IMG_DIR_NAME = "route";

    private final static String TAG = SDCardFileUtils.class.getSimpleName();

    /**
     * SD卡根目录
     */
    private static String rootDir;

    /**
     * App在SD的根目录
     */
    private static String appRootDir;

    /**
     * 头像图片
     */
    private static String userAvatarDir;

    /**
     * 用户群组聊天根目录
     */
    private static String groupRootDir;

    /**
     * 群聊的语音目录
     */
    private static String recoderDir;

    /**
     * 群聊的图像存放目录
     */
    private static String imageDir;

    /**
     * 路线图片
     */
    private static String routeImgDir;


    /**
     * 初始化
     */
    public static void init() {
        rootDir = getRootPath();
        LogUtils.v(TAG, "init:rootDir = " + rootDir);
        // Each child path is built from appRootDir or groupRootDir, so the assignments must keep
        // this order. The mkdirs results are not checked, so init returns normally even if a
        // directory could not be created.
        if (!TextUtils.isEmpty(rootDir)) {
            appRootDir = rootDir + "/" + APP_DIR_NAME;
            userAvatarDir = appRootDir + "/" + USER_AVATAR_DIR_NAME;
            groupRootDir = appRootDir + "/" + GROUPCHAT_DIR_NAME;
            recoderDir = groupRootDir + "/" + CHAT_RECODER_DIR_NAME;
            imageDir = groupRootDir + "/" + CHAT_IMAGE_DIR_NAME;
            routeImgDir = appRootDir + "/" + ROUTE_IMG_DIR_NAME;
            File appRootFile = new File(appRootDir);
            if (!appRootFile.exists()) {
                appRootFile.mkdirs();
            }
            File userAvatarFile = new File(userAvatarDir);
            if (!userAvatarFile.exists()) {
                userAvatarFile.mkdirs();
            }
            // 创建用户群组聊天的根目录
            File groupFile = new File(groupRootDir);
            if (!groupFile.exists()) {
                groupFile.mkdirs();
            }
            // 创建群聊里的语音目录
            File recoderFile = new File(groupRootDir + "/" + CHAT_RECODER_DIR_NAME);
            if (!recoderFile.exists()) {
                recoderFile.mkdirs();
            }
            // 创建群聊里的图像目录
            File imageFile = new File(groupRootDir + "/" + CHAT_IMAGE_DIR_NAME);
            if (!imageFile.exists()) {
                imageFile.mkdirs();
            }
            // 创建路线keep图片的目录
            File routeImgFile = new File(routeImgDir);
            if (!routeImgFile.exists()) {
                routeImgFile.mkdirs();
            }
        } else {
            // With an empty root path, these fields become empty strings and no directories are
            // created.
            rootDir = "";
            appRootDir = "";
            groupRootDir = "";
            recoderDir = "";
            imageDir = "";
            routeImgDir = "";
        }
    }

    /**
     * 判断是否有SDCard
     *
     * @return true if has SDCard
     */
    public static boolean hasSDCard() {
        // Compares the storage state with MEDIA_MOUNTED; a read-only mount reports a different
        // state and counts as having no card.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * If has SDCard, get root path of SD card, otherwise return the data directory path
     *
     * @return root path
     */
    public static String getRootPath() {
        // When storage is not mounted, the data directory path with /data appended is used as the
        // root.
        return hasSDCard() ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : Environment.getDataDirectory().getAbsolutePath() + "/data";
    }

    /**
     * 获取appRootDir
     *
     * @return String
     */
    public static String getAppRootDir() {
        return appRootDir;
    }

    /**
     * 获取用户头像图片目录
     *
     * @return String
     */
    public static String getUserAvatarDir() {
        return userAvatarDir;
    }

    /**
     * 获取群聊语音路径
     *
     * @return String
     */
    public static String getChatRecoderPath() {
        return recoderDir;
    }

    /**
     * 获取群聊图像路径
     *
     * @return String
     */
    public static String getChatImagePath() {
        return imageDir;
    }

    /**
     * 获取路线图片存放路径
     *
     * @return String
     */
    public static String getRouteImgPath() {
        return routeImgDir;
    }

    /**
     * Returns true if the file already exists or was created, making any missing directories first
     * with mkdirs; for dirPath /a/b and fileName c.txt, the file is /a/b/c.txt. A false result
     * means mkdirs failed or createNewFile threw an IOException, whose stack trace is printed.
     */
    public static boolean makeFile(String dirPath, String fileName) {
        boolean bRet = true;
        String path = dirPath + "/" + fileName;
        File file = new File(path);
        File fileDir = new File(dirPath);
        if (fileDir.exists() && file.exists()) {
            return true;
        }
        if (fileDir.exists() && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                bRet = false;
            }
        }else if (!fileDir.exists()) {
            bRet = fileDir.mkdirs();
            if (bRet) {
                try {
                    file.createNewFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    bRet = false;
                }
            }
        }else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Returns true when the path already exists, even if it is a file rather than a directory;
     * otherwise returns the result of mkdirs, which also creates missing parents.
     */
    public static boolean makeDir(String dirPath) {
        File destDir = new File(dirPath);
        if (destDir.exists()) {
            return true;
        }
        return destDir.mkdirs();
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     * @return 删除结果
     */
    public static boolean deleteFile(String filePath) {
        // A path that does not exist counts as success, so the result is false only when delete
        // fails, for example on a non-empty directory.
        boolean result = true;
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            result =  targetFile.delete();
        }
        return result;
    }
}
