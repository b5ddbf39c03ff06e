/*
 * Builds a TRTC cloud mix-transcoding config for a call. It uses a 270x480 canvas with fixed audio
 * and video encoding settings. The local main stream fills the canvas, and three small remote
 * tiles are stacked down its right side with higher zOrder. create sets the encoding fields, lays
 * out the tiles and names the stream from MixData; createMixUser fills the fields shared by every
 * mixed user.
 */
package pacs.app.galmenix.com.avchat.trtc

import com.orhanobut.logger.Logger
import com.tencent.trtc.TRTCCloudDef

class MixTranscoding {


    companion object {
        private const val audioSampleRate = 48000 //采样率
        private const val audioBitrate = 64 //码率
        private const val audioChannels = 2 //声道数
        private const val videoGOP = 2 //关键帧间隔
        private const val videoFrameRate = 15 //视频编码帧率
        private const val videoBitrate = 350 //视频编码码率
        private const val bizId = 0 //bizId
        private const val appId = 0 //appId
        private const val videoWidthLocal = 270  //自己
        private const val videoHeightLocal = 480  //自己
        private const val videoWidthRemote = 54  //远端
        private const val videoHeightRemote = 96  //远端
        private const val videoWidthGap = 10 //横向间隙
        private const val videoHeightGap = 10 //竖向间隙

        fun create(data: MixData): TRTCCloudDef.TRTCTranscodingConfig {
            val trtcTranscodingConfig = TRTCCloudDef.TRTCTranscodingConfig()
            trtcTranscodingConfig.appId = appId
            trtcTranscodingConfig.bizId = bizId
            trtcTranscodingConfig.mode = 3
            // The canvas is the same size as the local tile, so the main stream at (0, 0) covers
            // all of it.
            trtcTranscodingConfig.videoWidth = videoWidthLocal
            trtcTranscodingConfig.videoHeight = videoHeightLocal
            trtcTranscodingConfig.videoBitrate = videoBitrate
            trtcTranscodingConfig.videoFramerate = videoFrameRate
            trtcTranscodingConfig.videoGOP = videoGOP
            // 设置音频参数
            trtcTranscodingConfig.audioSampleRate = audioSampleRate
            trtcTranscodingConfig.audioBitrate = audioBitrate
            trtcTranscodingConfig.audioChannels = audioChannels

            //主持人位置
            val localP = Position(0, 0, videoWidthLocal, videoHeightLocal)
            // Starting at one gap keeps the first remote tile 10 pixels below the top edge.
            var y = videoHeightGap
            //创建数组
            val userList = ArrayList<TRTCCloudDef.TRTCMixUser>()
            //@-----主讲人-----@
            userList.add(createMixUser("\$PLACE_HOLDER_LOCAL_MAIN\$", data.roomId, 0, localP))
            //@-----远端-----@
            var z = 0
            // Exactly three remote slots are laid out, whatever data holds, each at x = 270 - 54 -
            // 10 = 206.
            for (index in 0 until 3) {
                // z runs 1, 2, 3, so each remote tile gets a higher zOrder than the local stream.
                z += 1
                // Each tile ends one horizontal gap from the right edge.
                // The tiles sit at y 10, 116 and 222, and the last one ends at 318.
                val position = Position(videoWidthLocal - videoWidthRemote - videoWidthGap, y, videoWidthRemote, videoHeightRemote)
                userList.add(createMixUser("\$PLACE_HOLDER_REMOTE\$", data.roomId, z, position))
                y += videoHeightRemote + videoHeightGap
            }

            trtcTranscodingConfig.mixUsers = userList

            // 设置云端的混流转码参数
            trtcTranscodingConfig.streamId = "${bizId}_${data.orderId}_${data.userId}"
            Logger.e("mix streamId ---->${trtcTranscodingConfig.streamId}")
            return trtcTranscodingConfig
        }

        private fun createMixUser(userId: String, roomId: String, zOrder: Int, position: Position): TRTCCloudDef.TRTCMixUser {
            val mixUser = TRTCCloudDef.TRTCMixUser()
            mixUser.roomId = roomId
            mixUser.userId = userId
            mixUser.zOrder = zOrder
            mixUser.x = position.x
            mixUser.y = position.y
            mixUser.width = position.width
            mixUser.height = position.height
            // Every mixed user takes video from the big stream, never audio only.
            mixUser.pureAudio = false
            mixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
            mixUser.inputType = 1
            return mixUser
        }
    }
}
