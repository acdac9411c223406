/*
 * Encrypts text to Base64 and decrypts Base64 back, with AES in ECB mode, PKCS5 padding and the
 * constant key. encode and decrypt each build their own Cipher through cipher, so calls share no
 * cipher state.
 */
package com.ky.transfer.utils

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 请求参数、请求体及单位卡密钥的加解密（AES，与后台共用同一密钥）
 */
object MyEncryptUtil {
    private const val KEY = "ky.transfer.2024"
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * Each call gets a fresh Cipher. Its key is the constant's bytes in the platform's default
     * charset, and decrypted text is read back in that same charset.
     */
    private fun cipher(mode: Int): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, SecretKeySpec(KEY.toByteArray(), "AES")) }

    /**
     * 加密，返回Base64文本
     */
    fun encode(str: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(str.toByteArray()))

    /**
     * 解密Base64文本，空串解密为空串
     */
    fun decrypt(str: String): String {
        if (str.isEmpty()) return ""
        return String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(str)))
    }
}
