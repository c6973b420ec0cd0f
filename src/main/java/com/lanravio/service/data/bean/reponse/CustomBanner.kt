/*
 * Serializable banner data: a click URL, a cover URL and a flag.
 */
package com.lanravio.service.data.bean.reponse

import java.io.Serializable

data class CustomBanner(
    val clickUrl: String,
    val coverUrl: String,
    val customBanner: Boolean
) : Serializable
