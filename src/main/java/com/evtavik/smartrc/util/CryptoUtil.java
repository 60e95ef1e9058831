package com.evtavik.smartrc.util;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.evtavik.smartrc.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    final static Random random = new Random();

    /**
     * SHA-256 단방향 암호화
     *
     * @param algorithm SHA-1, SHA-256
     * @param text      암호화 하려고 하는 string
     * @return digest byte 배열
     * @throws Exception
     */
    public static byte[] sha256Digest(String algorithm, String text) throws Exception {
        //SHA-256 암호화 알고리즘
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(text.getBytes("iso-8859-1"), 0, text.length());
        return md.digest();
    }

    /**
     * String 으로 처리 또는 전달 하기 위해 byte[] 를 16진수로 변환
     *
     * @param rawData 변환 하려고 하는 byte 배열
     * @return 변환이 완료된 string 값
     */
    public static String toHex(byte[] rawData) {

        // rawData가 null일때나 길이가 0 일 경우
        if (rawData == null || rawData.length == 0) {
            return null;
        }

        StringBuffer tmpStrBuf = new StringBuffer(rawData.length * 2);
        for (int i = 0; i < rawData.length; i++) {

            String tmpStr = "0" + Integer.toHexString(rawData[i] & 0xff);
            tmpStrBuf.append(tmpStr.substring(tmpStr.length() - 2));
        }
        return tmpStrBuf.toString();
    }

    /**
     * AES 복호화
     *
     * @param key       사용을 하려고 하는 키값 rawData
     * @param iv        block의 초기값 byte배열(16byte이상)
     * @param encrypted 복호화 하려고 하는 byte 배열
     * @param algorithm 암호화 알고리즘
     * @return 복호화된 byte 배열
     * @throws Exception
     */
    private static byte[] aesDecrypt(byte[] key, byte[] iv, byte[] encrypted, String algorithm) throws Exception {
        SecretKeySpec aesKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, new IvParameterSpec(iv));
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * AES 복호화
     *
     * @param algorithm   알고리즘
     * @param sha256Value 사용을 하려고 하는 키값 rawData
     * @param encrypted   복호화 하려고 하는 hex String
     * @return 복호화된 byte 배열
     * @throws Exception
     */
    private static byte[] decryptSeeded(String algorithm, byte[] sha256Value, String encrypted) throws Exception {
        byte[] iv = new byte[16];
        byte[] key = new byte[16];

        //암호화된 hex 데이터를 바이트 데이터로 변환한다.
        byte[] encryptedBytes = hexToBytes(encrypted);

        System.arraycopy(sha256Value, 0, iv, 0, 16);
        System.arraycopy(sha256Value, sha256Value.length - 16, key, 0, 16);

        byte[] decryptedText = aesDecrypt(key, iv, encryptedBytes, algorithm);

        //plain text를 리턴한다.
        return decryptedText;
    }

    /**
     * AES 암호화
     *
     * @param key       사용을 하려고 하는 키값 rawData
     * @param iv        block의 초기값 byte배열(16byte이상)
     * @param encrypted 암호화 하려고 하는 byte 배열
     * @param algorithm 암호화 알고리즘
     * @return 변환이 완료된 byte 배열
     * @throws Exception
     */
    private static byte[] aesEncrypt(byte[] key, byte[] iv, byte[] encrypted, String algorithm) throws Exception {
        SecretKeySpec aesKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, new IvParameterSpec(iv));
        byte[] enregd = cipher.doFinal(encrypted);
        return enregd;
    }

    /**
     * AES 암호화
     *
     * @param algorithm 알고리즘
     * @param key       사용을 하려고 하는 키값 rawData
     * @param encrypted 암호화 하려고 하는 String
     * @return 암호화된 byte 배열
     * @throws Exception
     */
    private static byte[] encryptSeeded(String algorithm, byte[] key, String encrypted) throws Exception {
        byte[] iv = new byte[16];
        byte[] keys = new byte[16];

        // iv 와 key 값을 해당 길이에 맞게 잘라 준다
        // iv = key 배열의 첫번째 부터 16바이트를 복사한다.
        // keys = key 배열의 마지막 16바이트를 복사한다.
        byte[] on = encrypted.getBytes();
        System.arraycopy(key, 0, iv, 0, 16);
        System.arraycopy(key, key.length - 16, keys, 0, 16);

        byte[] enregd = aesEncrypt(keys, iv, on, algorithm);

        //암호문을 리턴한다.
        return enregd;
    }

    public static String decrypt(String text) {
        return CryptoUtil.decryptNps(text);
    }

    private static String decryptSeededText(String key, String input) {
        String text = "";

        try {
            byte[] seed;
            seed = CryptoUtil.sha256Digest("SHA-256", key);

            byte[] resultBytes = CryptoUtil.decryptSeeded("AES/CBC/PKCS7Padding", seed, input);
            text = new String(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private static String decryptNps(String str) {
        String decjson;
        try {
            byte[] encryptedValue = Base64.decode(str.getBytes("UTF-8"), Base64.NO_WRAP);

            SecretKeySpec secretKey = new SecretKeySpec(Utils2.getStringResource(R.string.nps_encryption_key).getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Utils2.getStringResource(R.string.nps_encryption_iv).getBytes("UTF-8")));
            byte[] decryptValue = cipher.doFinal(encryptedValue);

            decjson = new String(decryptValue, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            decjson = "";
        }

        return decjson;
    }

    private static String encryptSeededText(String key, String input) {
        String text = "";

        try {
            byte[] resultBytes = encryptSeeded("AES/CBC/PKCS7Padding", CryptoUtil.sha256Digest("SHA-256", key), input);
            text = CryptoUtil.toHex(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private static String encryptNps(String str) {
        String encjson;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Utils2.getStringResource(R.string.nps_encryption_key).getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(Utils2.getStringResource(R.string.nps_encryption_iv).getBytes("UTF-8")));
            byte[] encryptValue = Base64.encode(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);

            encjson = new String(encryptValue, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            encjson = "";
        }

        return encjson;
    }

    /**
     * SHA-256 해시값
     *
     * @param text device id
     * @return 해시 값 String
     */
    public static String hashDeviceId(String text) {
        String sha = null;
        if(text == null || text.length() == 0) {
            text = "{00000000-0000-0000-0000-000000000000}";
        }

        try {
            MessageDigest sh = MessageDigest.getInstance("SHA-256");
            sh.update(text.getBytes());
            byte byteData[] = sh.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            sha = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sha = null;
        }

        return sha;
    }

    public static String generateRandomId() {
        return String.valueOf(random.nextLong());
    }

    public static String signMessage(String param, JsonObject reqJson){
        String key = Utils2.getStringResource(R.string.nps_encryption_pw) + reqJson + param;

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if(md == null) {
            return null;
        }

        md.reset();

        byte[] byteData = md.digest(key.getBytes());

        StringBuffer sb = new StringBuffer();
        for (byte aByteData : byteData) {
            sb.append(Integer.toString(((aByteData & 0xf0) >> 4), 16));
            sb.append(Integer.toString((aByteData & 0x0f), 16));
        }
        return sb.toString();
    }

    /**
     * hex 를 byte 로 변환
     *
     * @param hex hex 값이 있는 string
     * @return byte 배열
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }

        byte[] ba = new byte[hex.length() / 2];
        for (int i = 0; i < ba.length; i++) {
            ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return ba;
    }

    public static void setSeed(long seeded) {
        random.setSeed(seeded);
    }

    /**
     * 시드를 사용하여 복호화
     *
     * @param sha256Key 암호화 키값
     * @param value     암호화 값
     * @return 복호화 값 String
     */
    public static String decryptWithSeed(String sha256Key, String value) {
        return CryptoUtil.decryptSeededText(sha256Key, value);
    }

    public static String encrypt(String text) {
        return CryptoUtil.encryptNps(text);
    }

    /**
     * 시드를 사용하여 암호화
     *
     * @param sha256Key 암호화 키값
     * @param value     text
     * @return 암호화 값 String
     */
    public static String encryptWithSeed(String sha256Key, String value) {
        return CryptoUtil.encryptSeededText(sha256Key, value);
    }

}
