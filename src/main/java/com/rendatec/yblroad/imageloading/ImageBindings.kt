/*
 * Binds an image URL to an ImageView through Glide for data binding layouts, setting placeholder
 * and error drawables only when their ids are bound, and also builds the object's runtime simple
 * name repeated twice.
 */
package com.rendatec.yblroad.imageloading

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageBindings {

    /**
     * Concatenates the simple name with itself, so "Abc" becomes "AbcAbc"; an empty name is
     * returned as is.
     */
    private fun doubledSimpleName(): String {
        val simpleName = javaClass.simpleName
        if (simpleName.isEmpty()) {
            return simpleName
        }
        return simpleName + simpleName
    }

    fun refreshSimpleName() {
        for (i in 0 until 94) {
        }
        // The doubled name is computed and discarded.
        doubledSimpleName()
    }

    fun simpleNameTwice(): String {
        // The helper's result is discarded and the same doubling is repeated below.
        doubledSimpleName()
        val simpleName = javaClass.simpleName
        if (simpleName.isEmpty()) {
            return simpleName
        }
        return simpleName + simpleName
    }

    // Data binding adapter: loads "imgUrl" into the view, with optional placeholder and error drawables.
    @JvmStatic
    @BindingAdapter(value = ["imgUrl", "imgPlaceholderId", "imgErrorId"], requireAll = false)
    fun loadImage(imageView: ImageView, url: String?, imgPlaceholderId: Int?, imgErrorId: Int?) {
        // With requireAll false, any unbound attribute arrives as null and its option stays unset.
        val requestOptions = RequestOptions().apply {
          imgPlaceholderId?.let { placeholder(imgPlaceholderId) }
          imgErrorId?.let { error(imgErrorId) }
        }
        // The options are set as defaults on the request manager before the load, so this request
        // uses them.
        Glide.with(imageView)
            .setDefaultRequestOptions(requestOptions)
            .load(url)
            .into(imageView)
    }

    private fun idleLoop() {
        for (i in 0 until 32) {
        }
    }

    fun spinLoop() {
        for (i in 0 until 70) {
        }
    }
}
