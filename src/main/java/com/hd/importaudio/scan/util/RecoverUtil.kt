/*
 * Classifies files on external storage by path, name and leading bytes. Path helpers build
 * absolute prefixes from the external storage root and the public DCIM directory. The path checks
 * match a file's absolute path against those prefixes, or against regexes built by appending
 * fragments to them. Byte checks either read a file's header themselves or inspect an array the
 * caller supplies.
 */
package com.hd.importaudio.scan.util

import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import java.util.regex.Pattern

object RecoverUtil {


    /**
     * if SD card is mounted
     */
    val isSDCardMounted: Boolean
        get() = (Environment.getExternalStorageState()
                == Environment.MEDIA_MOUNTED)

    /**
     * getSDCard Directory
     */
    fun getSDCardDir(): File {
        return Environment.getExternalStorageDirectory()
    }

    /**
     * get DCIM Directory
     */
    fun getDCIMDir(): File{
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    }

    fun getThumbnailPath(): String {
        return getDCIMDir().absolutePath + "/.thumbnails"
    }

    fun getWeChatPath(): String {
        return Environment.getExternalStorageDirectory().absolutePath + "/tencent/MicroMsg"
    }

    fun getQQPath(): String {
        return Environment.getExternalStorageDirectory().absolutePath + "/tencent/MobileQQ"
    }


    /**
     * True only when the path lies under the DCIM thumbnail prefix and also contains .thumbdata
     * somewhere.
     */
    fun isThumbnail(f: File): Boolean {
        return (f.absolutePath.startsWith(getThumbnailPath())
                && f.absolutePath.contains(".thumbdata"))
    }

    /**
     * A null file gives false; otherwise the exact name must be one of the six listed, and the
     * path must contain lowercase gallery.
     */
    fun isImageCacheFile(f: File?): Boolean {
        return (f != null
                && (f.name == "imgcache.0"
                        || f.name == "imgcache.1"
                        || f.name == "face_thumbnail.0"
                        || f.name == "face_thumbnail.1"
                        || f.name == "imagecache_big.0"
                        || f.name == "imagecache_big.1")
                && f.absolutePath.contains("gallery"))
    }

    /**
     * One path segment of exactly 32 lowercase letters or digits, placed between the WeChat root
     * and a subfolder in the regexes below.
     */
    private var WX_ACCOUNT_REGEX = "/[a-z0-9]{32}"
    public fun isWxChatPhoto(f: File): Boolean {
        // Pattern.matches needs the whole path to match, so the file must lie, at any depth, under
        // image1 or image2 directly inside such a segment.
        return Pattern.matches(getWeChatPath() + WX_ACCOUNT_REGEX + "/image[12]/.+", f.absolutePath)
    }



    /**
     * Compares the uppercase hex of the first 10 bytes with a fixed header; a shorter file leaves
     * zero bytes in the buffer, and those are compared too.
     */
    public fun isWxVoices(path: String):Boolean{
        try {
            // The file is closed after reading; a missing or unreadable path lands in the
            // catch and yields false.
            return RandomAccessFile(path, "r").use { raf ->
            val headInfo = ByteArray(10)
            raf.read(headInfo)
            val value = "02232153494C4B5F5633"
            if (value == bytesToHexString(headInfo)) {
                return true
            } else {
                return false
            }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    public fun isWxMomentPhoto(f: File): Boolean {
        return Pattern.matches(
            getWeChatPath() + WX_ACCOUNT_REGEX + "/(sns|weChat)/.+",
            f.absolutePath
        )
    }


    public fun isQQFile(f: File): Boolean {
        return (f.absolutePath.startsWith(getQQPath())
                )
    }


    public fun isWXFile(f: File): Boolean {
        return (f.absolutePath.startsWith(getWeChatPath())
                )
    }

    /**
     * Anything under an account segment that is neither a moment photo nor a chat photo, so the
     * three checks split that subtree between them.
     */
    public fun isWxOther(f: File): Boolean {
        return (Pattern.matches(getWeChatPath() + WX_ACCOUNT_REGEX + "/.+", f.absolutePath)
                && !isWxMomentPhoto(f) && !isWxChatPhoto(f))
    }


    /**
     * An empty name gives false; the extension test ignores case, so photo.JPG counts.
     */
    public fun isPhoto(fileName: String): Boolean {
        return (!TextUtils.isEmpty(fileName)
                && (fileName.lowercase(Locale.ROOT).endsWith(".jpg")
                        || fileName.lowercase(Locale.ROOT).endsWith(".png")
                        || fileName.lowercase(Locale.ROOT).endsWith(".webp")
                        || fileName.lowercase(Locale.ROOT).endsWith(".bmp")
                        || fileName.lowercase().endsWith(".jpeg")))
    }

    /**
     * Case-sensitive: report.ZIP gives false.
     */
    public fun isCompressFile(fileName: String): Boolean {
        return (fileName.endsWith(".pdf")
                || fileName.endsWith(".apk")
                || fileName.endsWith(".zip")
                || fileName.endsWith(".rar"))
    }

    /**
     * Big-endian read of four bytes, each masked to 0..255 before shifting; 00 00 01 02 gives 258.
     * Needs offset + 3 inside the array.
     */
    fun bytesToInt2(src: ByteArray, offset: Int): Int {
        return (src[offset].toInt() and 0xFF shl 24) or (src[offset + 1].toInt() and 0xFF shl 16) or (src[offset + 2].toInt() and 0xFF shl 8) or (src[offset + 3].toInt() and 0xFF)
    }

    // bytes字符串转换为Hexstr
    private fun bytesToHexString(src: ByteArray?): String? {
        // Null or empty input gives null; bytes 0x0A and 0xFF give 0AFF.
        val stringBuilder = StringBuilder()
        if (src == null || src.size <= 0) {
            return null
        }
        var temp: String
        for (b in src) {
            // 获取byte的字面值
            temp = Integer.toHexString(b.toInt() and 0xFF)
            temp = temp.uppercase(Locale.getDefault())
            if (temp.length < 2) {
                // 如果字面值小于两位为其补零
                stringBuilder.append(0)
            }
            stringBuilder.append(temp)
        }
        println("HexString: $stringBuilder")
        return stringBuilder.toString()
    }

    /**
     * Masking lets negative Kotlin bytes compare with values above 0x7F; arrays shorter than eight
     * throw rather than return false.
     */
    fun isPng(head: ByteArray): Boolean {
        return ((head[0].toInt() and 0xFF) == 0x89
                && (head[1].toInt() and 0xFF) == 0x50
                && (head[2].toInt() and 0xFF) == 0x4E
                && (head[3].toInt() and 0xFF) == 0x47
                && (head[4].toInt() and 0xFF) == 0x0D
                && (head[5].toInt() and 0xFF) == 0x0A
                && (head[6].toInt() and 0xFF) == 0x1A
                && (head[7].toInt() and 0xFF) == 0x0A
                )
    }

    /**
     * Accepts either of two values in the fourth byte; needs at least four bytes.
     */
    fun isJpg(bytes: ByteArray): Boolean {
        return ((bytes[0].toInt() and 0xFF)== 0xFF && (bytes[1].toInt() and 0xFF) == 0xD8 && (bytes[2].toInt() and 0xFF)== 0xFF &&
                ((bytes[3].toInt() and 0xFF) == 0xE0 || (bytes[3].toInt() and 0xFF)== 0xE1 ))
    }
}
