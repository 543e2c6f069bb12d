package com.jalriza.scripinevent.data.api

/**
 * The data of a create-post reply. Its callers only learn that the post was made, so it holds no
 * field; Gson reads any object into it.
 */
class AddingScripelResponse
