/*
 * Builds RSA keys from several sources and applies single RSA/ECB/PKCS1Padding operations with
 * them. Keys come from a fresh KeyPairGenerator, from Base64 text in X.509 public or PKCS#8
 * private form, or from decimal modulus and exponent strings. Stream loaders first pass input
 * through readKeyBody to strip PEM marker lines. Parse failures are rewrapped as plain Exceptions
 * with a message. Where a method declares no checked exception, they are thrown through
 * sneakyThrow.
 */
package com.pelmetor.remote.rsa;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaUtils {

    private static String algorithm = "RSA";
    private static String transformation = algorithm + "/ECB/PKCS1Padding";
    /*生成1024位的密钥对*/
    public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        return generateKeyPair(1024);
    }

    public static KeyPair generateKeyPair(int keysize) throws NoSuchAlgorithmException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm);
        // 初始化密钥对生成器，密钥大小为keysize位
        kpg.initialize(keysize);
        // 生成一个密钥对，保存在keyPair中
        KeyPair keyPair = kpg.genKeyPair();
        return keyPair;
    }

    /*加载RSA公钥*/
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        try {
            // A null stream makes the reader built in readKeyBody throw NullPointerException,
            // which is reported here. Parse errors arrive already wrapped by parsePublicKey and
            // pass through, since this method declares throws Exception.
            return parsePublicKey(readKeyBody(in));
        }catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        }catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    /*解析公钥*/
    public static PublicKey parsePublicKey(final String key) {
        // Declares no checked exception, yet a missing algorithm, invalid encoding or null key
        // reaches the caller as a checked Exception via sneakyThrow. Malformed Base64 instead
        // escapes as IllegalArgumentException from Base64.decode.
        try {
            // 通过base64公钥值将公钥导出
            byte[] buffer = Base64.decode(key, Base64.NO_WRAP);
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(buffer));
            return publicKey;
        }catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(new Exception("无此算法"));
        }catch (InvalidKeySpecException e) {
            throw sneakyThrow(new Exception("公钥非法"));
        }catch (NullPointerException e) {
            throw sneakyThrow(new Exception("公钥数据为空"));
        }
    }

    /*通过modulus和exponent转换公钥*/
    public static PublicKey createPublicKey(String modulus, String exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // BigInteger(String) parses base-10 digits, so modulus and exponent must be decimal text;
        // anything else throws NumberFormatException.
        BigInteger modulusValue = new BigInteger(modulus);
        BigInteger exponentValue = new BigInteger(exponent);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulusValue, exponentValue);
        return KeyFactory.getInstance(algorithm).generatePublic(keySpec);
    }

    /*使用默认的X509解析公钥*/
    public static PublicKey createPublicKeyFromX509(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);
        return KeyFactory.getInstance(algorithm).generatePublic(keySpec);
    }

    /*数据解密*/
    public static byte[] rsaDecrypt(byte[] source, PrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // source must be one ciphertext block as long as the modulus, for example 128 bytes for a
        // 1024-bit key; longer data is not split here.
        byte[] result = cipher.doFinal(source);
        return result;
    }

    /*数据加密*/
    public static byte[] rsaEncrypt(final byte[] source, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding uses 11 bytes, so source can hold at most the modulus length minus
        // 11, for example 117 bytes with a 1024-bit key; doFinal fails on more.
        byte[] result = cipher.doFinal(source);
        return result;
    }

    /*读取RSA私钥*/
    public static PrivateKey loadPrivateKey(final InputStream in) throws Exception {
        try {
            return parsePrivateKey(readKeyBody(in));
        }catch (IOException e) {
            throw new Exception("私钥数据读取错误");
        }catch (NullPointerException e) {
            throw new Exception("私钥输入流为空");
        }
    }

    /*通过modulus和exponent转换私钥*/
    public static PrivateKey createPrivateKey(String modulus, String exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Same decimal parsing as createPublicKey, but exponent here is the private exponent.
        BigInteger modulusValue = new BigInteger(modulus);
        BigInteger exponentValue = new BigInteger(exponent);
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulusValue, exponentValue);
        return  KeyFactory.getInstance(algorithm).generatePrivate(keySpec);
    }

    /*使用PKCS8解析私钥*/
    public static PrivateKey createPrivateKeyFromPkcs8(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encoded);
        return KeyFactory.getInstance(algorithm).generatePrivate(keySpec);
    }

    /*从字符串中解析公钥*/
    public static PublicKey parsePkcs8PublicKey(final String key) throws Exception {
        try {
            byte[] buffer = Base64.decode(key, Base64.NO_WRAP);
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(buffer));
            return publicKey;
        }catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        }catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        }catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    private static String readKeyBody(InputStream in) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line;
        StringBuilder bu = new StringBuilder();
        while ((line = br.readLine()) != null) {
            // Empty lines and lines starting with '-', such as PEM BEGIN and END markers, are
            // dropped so only the Base64 body remains.
            if (line.isEmpty() || line.charAt(0) == '-') {
                continue;
            }

            bu.append(line);
            bu.append('\r');
        }

        return bu.toString();
    }

    /*从字符串中解析私钥*/
    public static PrivateKey parsePrivateKey(final String key) {
        try {
            byte[] buffer = Base64.decode(key, Base64.NO_WRAP);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
            return privateKey;
        }catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(new Exception("无此算法"));
        }catch (InvalidKeySpecException e) {
            throw sneakyThrow(new Exception("私钥非法"));
        }catch (NullPointerException e) {
            throw sneakyThrow(new Exception("私钥数据为空"));
        }
    }

    // 不在方法签名中声明，直接抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // In throw sneakyThrow(e), T is inferred as RuntimeException, so callers need no throws
        // clause. Erasure removes the cast at run time, so the original checked exception is
        // thrown unchanged. The caller's own throw is never reached, but it marks that the method
        // ends there.
        throw (T) thrown;
    }
}
