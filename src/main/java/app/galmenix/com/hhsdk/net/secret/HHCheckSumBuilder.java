/*
 * Computes lowercase hex digests: SHA-1 for a checksum over the app secret, nonce and current time
 * joined with no separator, and MD5 for a request body. Both go through encode, which returns null
 * for null input and wraps any digest failure in a RuntimeException.
 */
package app.galmenix.com.hhsdk.net.secret;

import java.security.MessageDigest;

public class HHCheckSumBuilder {

    /**
     * 计算并获取CheckSum
     * 签名：SHA1(APP_SECRET + nonce + curtime)，其中+表示字符串拼接,即参数直接拼接在一起，不需要使用连接符号；加密采用安全哈希算法（SHA1）
     *
     * @return CheckSum String
     */
    public static String getCheckSum(String appSecret, String nonce, String curTime) {//用SHA1算法生成安全签名
        return encode("sha1", appSecret + nonce + curTime);
    }

    /**
     * 计算并获取md5值
     */
    public static String getMD5(String requestBody) {
        return encode("md5", requestBody);
    }

    /**
     * 按指定算法计算摘要并转为十六进制字符串
     */
    private static String encode(String algorithm, String value) {
        if (value == null) {
            return null;
        }
        try {
            MessageDigest messageDigest
                    = MessageDigest.getInstance(algorithm);
            // getBytes() uses the platform default charset, so non-ASCII input hashes with that
            // encoding.
            messageDigest.update(value.getBytes());
            return getFormattedText(messageDigest.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 二进制转十六进制字符串
     */
    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        // Each byte becomes two hex characters: SHA-1's 20 bytes give 40 characters, and MD5's 16
        // give 32.
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            // The mask keeps only the high nibble and removes the sign bits from the shift. For
            // byte -1 (0xFF), -1 >> 4 is -1, and & 0x0f gives 15, which is 'f'; the low nibble is
            // also 'f', so the result is "ff".
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }


}
