/*
 * Serializable holder for the token that GetSTokenDC reads after a successful request.
 */
package pacs.app.galmenix.com.avchat.trtc.agora

import java.io.Serializable

class STokenModel : Serializable{

    var token:String? = null
}
