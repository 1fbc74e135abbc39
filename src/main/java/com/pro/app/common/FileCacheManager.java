package com.pro.app.common;

import android.content.Context;
import android.util.Base64;
import android.util.SparseArray;

import com.pro.ywsh.base.MyApplication;
import com.pro.ywsh.common.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 文件缓存Manager
 */

public class FileCacheManager {

    /**
     * 返回码1
     */
    public final static int RESULT_CREATED = 1;

    /**
     * 返回码2
     */
    public final static int RESULT_EXISTS = 2;

    /**
     * 返回码3
     */
    public final static int RESULT_FAILED = 3;

    /**
     * 单例实例
     */
    private static FileCacheManager instance;

    /**
     * MyApplication上下文
     */
    private Context context;

    /**
     * 外部存储目录
     */
    private String externalDataDir;

    /**
     * 根目录
     */
    private String rootDir;

    /**
     * 缓存目录
     */
    private String cacheDir;

    /**
     * key--value存储目录，key为整形key
     */
    private SparseArray<String> dirs;

    /**
     * 双重校验锁单例实现
     * @return
     */
    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 单例构造方法
     */
    private FileCacheManager() {
        this.rootDir = "/App/";
        this.cacheDir = this.rootDir + "/autoCache/";
        this.context = MyApplication.appContext;
        this.externalDataDir = getExternalDataDir();
        this.rootDir = this.externalDataDir + rootDir;
        this.dirs = new SparseArray<>();
    }

    /**
     * 创建目录方法
     * @param key 存储目录的自定义key
     * @param dir 实际创建的目录
     * @return
     */
    public int createDirectory(int key, String dir) {
        String cacheName = dir.replaceAll("/", "");
        File file = new File(this.rootDir + "/" + cacheName + "/");
        this.dirs.append(key, file.getAbsolutePath());
        if (!file.exists()) {
            if (file.mkdirs()) {
                return RESULT_CREATED;
            }
            return RESULT_FAILED;
        } else {
            return RESULT_EXISTS;
        }
    }

    /**
     * 获取目录路径
     * @param key
     * @return
     */
    public String getDirectory(int key) {
        if (this.dirs.indexOfKey(key) != -1) {
            return this.dirs.get(key) + "/";
        }
        return null;

    }

    /**
     * 设置指定用户目录
     * @param dir
     */
    public void setUserDir(String dir) {
        this.rootDir = this.externalDataDir + "/" + dir;
        this.cacheDir = "cache";
        createDefaultDirectory(this.cacheDir);
    }

    /**
     * 存储加密信息
     * @param fileName 存储文件名称
     * @param fileString 实际存储数据
     */
    public boolean saveEncrypted(String fileName, String fileString) {
        return saveFile(fileName, fileString, true);
    }

    /**
     * 存储文件
     * @param fileName 实际存储文件名字
     * @param fileString 实际存储文件内容
     * @param encrypted 是否加密存储
     * @return
     */
    public boolean saveFile(String fileName, String fileString, boolean encrypted) {

        /**需要被存储的文件*/
        File localFile = new File(getCacheDir() + fileName + ".auto");

        LogUtils.error(this.getCacheDir() + fileName + ".auto" + "");

        try {
            if (encrypted) {
                fileString = encrypt(fileString);
            }
            if (localFile.exists() || localFile.createNewFile()) {
                FileOutputStream fileOutputStream = new FileOutputStream(localFile);
                fileOutputStream.write(fileString.getBytes());
                fileOutputStream.close();
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 创建默认目录
     * @param dir
     * @return
     */
    public int createDefaultDirectory(String dir) {
        return createDirectory(1000, dir);
    }

    /**
     * 获取默认文件存储目录
     * @return
     */
    public String getCacheDir() {
        return this.rootDir + "/" + this.cacheDir + "/";
    }

    /**
     * 异步存储文件
     * @param fileName
     * @param fileString
     */
    public void saveFileAsync(final String fileName, final String fileString) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                File localFile = new File(getCacheDir() + fileName + ".auto");

                try {

                    if (!localFile.exists()) {
                        localFile.createNewFile();
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(localFile);

                    fileOutputStream.write(fileString.getBytes());
                    fileOutputStream.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 清空所有缓存文件夹
     */
    public void clearAll() {
        deleteDirectory(this.rootDir);
    }


    /**
     * 删除文件
     * @param fileName
     */
    public void deleteFile(String fileName) {
        deleteSingleFile(getCacheDir() + fileName + ".auto");
    }

    /**
     * 获取外部存储根目录
     * @return
     */
    public String getExternalDataDir() {
        return context.getExternalFilesDir("data").getAbsolutePath();
    }

    /**
     * 读取文件
     * @param fileName
     * @return
     */
    public String readFile(String fileName) {
        try {
            File localFile = new File(getCacheDir() + fileName + ".auto");
            LogUtils.error(this.getCacheDir() + fileName + ".auto" + "");
            FileInputStream fileInputStream = new FileInputStream(localFile);
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            String string = new String(buffer);
            fileInputStream.close();
            return decrypt(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除单个文件
     * @param fileName 文件全路径
     * @return
     */
    public boolean deleteSingleFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtils.error("Copy_Delete.deleteSingleFile: 删除单个文件" + fileName + "");
                return true;
            } else {
                LogUtils.error("删除单个文件" + fileName + "");
                return false;
            }
        } else {
            LogUtils.error("删除单个文件失败：" + fileName + "");
            return false;
        }

    }

    /**
     * 删除文件夹以及目录下的文件
     * @param dir 文件夹所在的目录
     * @return
     */
    public boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }

        File fileDirectory = new File(dir);
        //父目录是否存在或者是否是目录？
        if (!fileDirectory.exists() || !fileDirectory.isDirectory()) {

            LogUtils.error("" + dir + "");
            return false;
        }

        boolean flag = true;
        File[] files = fileDirectory.listFiles();
        for (File file : files) {
            //判断是文件还是文件夹
            if (file.isFile()) {
                //调用删除文件方法
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (file.isDirectory()) {
                //递归调用删除目录方法
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {

            //删除目录失败：
            LogUtils.error("");
            return false;
        }
        //删除当前目录
        if (fileDirectory.delete()) {

            //删除目录成功
            LogUtils.errorTagged("--Method--", new Object[]{"Copy_Delete.deleteDirectory: 删除目录" + dir + ""});
            return true;

        } else {

            //删除目录失败
            LogUtils.error("" + dir + "");
            return false;

        }

    }

    /**
     * 加密
     * @param encrypt
     * @return
     */
    private String encrypt(String encrypt) {
        try {
            SecretKeyFactory sf;

            DESKeySpec dk = new DESKeySpec("".getBytes("UTF-8"));
            sf = SecretKeyFactory.getInstance("DES");
            SecretKey ky = sf.generateSecret(dk);
            Cipher enCipher = Cipher.getInstance("DES");
            enCipher.init(Cipher.ENCRYPT_MODE, ky);
            byte[] result = enCipher.doFinal(encrypt.getBytes("UTF-8"));

            return Base64.encodeToString(result, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
            return encrypt;
        }
    }

    /**
     * 解密
     * @param decrypted
     * @return
     */
    private String decrypt(String decrypted) {
        try {
            SecretKeyFactory sf;

            DESKeySpec dk = new DESKeySpec("".getBytes("UTF-8"));
            sf = SecretKeyFactory.getInstance("DES");
            SecretKey ky = sf.generateSecret(dk);
            byte[] decryptedBytes = Base64.decode(decrypted, Base64.DEFAULT);
            Cipher deCipher = Cipher.getInstance("DES");
            deCipher.init(Cipher.DECRYPT_MODE, ky);
            byte[] result = deCipher.doFinal(decryptedBytes);

            return new String(result);

        } catch (Exception e) {
            e.printStackTrace();
            return decrypted;
        }
    }

}
