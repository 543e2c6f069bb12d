/*
 * Stand-in for the app's backend, which can't be had here: its REST API (network/rest/RestApi and
 * ServiceRestApi) and the S3 bucket its media go to, as one HTTP server on 127.0.0.1 at a free
 * port. It keeps events, users, posts, comments, likes, blocks, reports, competitions, stories,
 * live-stream sessions and uploaded objects in memory, and answers every call from that state.
 * Tests and the start seed it with the add* functions and read the lists back.
 */
package standin.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class EventEntry(val id: Int, var pin: String, var name: String) {
    var managerId = 0
    var type = "wedding"
    var appColor: String? = null
    var backgroundImage: String? = null
    var allowDownload = true
    var allowRegister = true
    var allowSocial = true
    var passwordRequired = false
    var start = Date()
    var end = Date(start.time + DAY * 2)
    var enableStreaming = false
    var streamPassword: String? = null
    var streamGuests = 50
    /** The longest a stream of this event may run, in minutes. */
    var streamMinutes = 60
    var storyUrl: String? = null
    var invitationsSent = 0
}

class UserEntry(val id: Int, var email: String, var password: String?, var eventId: Int, val host: Boolean) {
    var username = email.substringBefore('@')
    var firstName: String? = null
    var lastName: String? = null
    var photoUrl: String? = null
    var token: String? = null
    val blocked = mutableSetOf<Int>()
    /** The code that reset-password sends by mail, until it is used. */
    var resetPin: String? = null
}

class PostEntry(val id: Int, val eventId: Int, val userId: Int, val type: Int, var url: String?) {
    var width = 0
    var height = 0
    val likes = mutableSetOf<Int>()
    var sessionId: String? = null
}

class CommentEntry(val id: Int, val postId: Int, val userId: Int, val text: String)

class CompetitionEntry(val id: Int, val eventId: Int, var name: String, var content: String, var rules: String) {
    val entries = mutableSetOf<Int>()
    /** Post id to its place (1 first). */
    val places = mutableMapOf<Int, Int>()
}

class SessionEntry(val id: String, val eventId: Int, val hostId: Int) {
    var action = "start"
    var isLive = false
    var finished = false
    var liveSince = 0L
    var seconds = 0
    /** Viewer token to user id. */
    val tokens = mutableMapOf<String, Int>()
    val comments = mutableListOf<CommentEntry>()
    /** Where the link to the recording was mailed, once the host asked for it. */
    var recordingMailedTo: String? = null
    /** The guests holding a token (the host is no viewer). */
    val viewers get() = tokens.values.filter { it != hostId }.toSet().size
}

const val PHOTO = 1
const val VIDEO = 2
private const val DAY = 24 * 3600 * 1000L

class BackendStandIn {
    val events = mutableListOf<EventEntry>()
    val users = mutableListOf<UserEntry>()
    val posts = mutableListOf<PostEntry>()
    val comments = mutableListOf<CommentEntry>()
    val competitions = mutableListOf<CompetitionEntry>()
    val sessions = mutableListOf<SessionEntry>()
    /** Reports as (post id, reporting user id). */
    val reports = mutableListOf<Pair<Int, Int>>()
    /** The object store: "bucket/key" to its bytes. */
    val objects = mutableMapOf<String, ByteArray>()
    /** Posts a page of a list holds. */
    var pageSize = 20
    /** While false the server is out of service: every call is answered 503. */
    @Volatile var inService = true

    private var nextId = 1
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /** Where the app finds it, e.g. http://127.0.0.1:41234/ */
    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.send(answer(exchange)) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    // Seeding

    @Synchronized
    fun addEvent(pin: String, name: String = "Event $pin") = EventEntry(nextId++, pin, name).also { events += it }

    /** A guest of event, or a host (who manages event) when host. */
    @Synchronized
    fun addUser(email: String, password: String?, event: EventEntry?, host: Boolean = false) =
        UserEntry(nextId++, email, password, event?.id ?: 0, host).also {
            users += it
            if (host) event?.managerId = it.id
        }

    @Synchronized
    fun issueToken(user: UserEntry) = UUID.randomUUID().toString().also { user.token = it }

    /** A post whose media are bytes stored under fileName in the bucket. */
    @Synchronized
    fun addPost(event: EventEntry, user: UserEntry, type: Int = PHOTO, fileName: String = "seed-$nextId.jpg", bytes: ByteArray = byteArrayOf(1)): PostEntry {
        objects["seed/$fileName"] = bytes
        return PostEntry(nextId++, event.id, user.id, type, baseUrl + "seed/$fileName").also { posts += it }
    }

    @Synchronized
    fun addComment(post: PostEntry, user: UserEntry, text: String) = CommentEntry(nextId++, post.id, user.id, text).also { comments += it }

    @Synchronized
    fun addCompetition(event: EventEntry, name: String, content: String = "", rules: String = "") =
        CompetitionEntry(nextId++, event.id, name, content, rules).also { competitions += it }

    // Dispatch

    @Synchronized
    private fun answer(exchange: HttpExchange): Reply = try {
        val request = Request(exchange)
        if (!inService) text(503, "Out of service")
        else if (!request.path.startsWith("/api/")) objectStore(request)
        else api(request, request.path.removePrefix("/api/"))
    } catch (e: BadRequest) {
        text(e.code, e.message.orEmpty())
    }

    private fun api(q: Request, call: String): Reply = when (call) {
        "eventby-pin" -> events.find { it.pin == q.string("pin") }?.let { ok(eventJson(it)) } ?: fail("Wrong event code")
        "sign-in" -> signIn(q)
        "user-sign-up" -> signUp(q)
        "reset-password" -> resetPassword(q)
        "user-pin" -> checkResetPin(q)
        "user-change-password" -> user(q.int("userid")).let { it.password = q.string("password"); ok(userJson(it)) }
        "update-user" -> updateUser(q)
        "list-scripels" -> postPage(q, "list-scripels") { true }
        "list-user-scripels" -> postPage(q, "list-user-scripels") { it.userId == q.int("userid") }
        "list-all-scripels" -> ok(visiblePosts(q).map { postJson(it, q.int("userid")) })
        "create-scripel-new" -> createPost(q, q.int("userId"), q.int("eventId"), q.string("fileName"), q.int("type"))
        "add-scripel-image" -> createPost(q, q.int("userid"), q.int("eventid"), q.string("imagename"), PHOTO)
        "add-scripel-video" -> createPost(q, q.int("userid"), q.int("eventid"), q.string("imagename"), VIDEO)
        "comments/store" -> addComment(q)
        "comments/remove" -> removeComment(q)
        else -> signedIn(q, call, auth(q))
    }

    /** The calls that need a valid api_token; me is its user. */
    private fun signedIn(q: Request, call: String, me: UserEntry): Reply = when (call) {
        "delete-scripel" -> post(q.int("scripelid")).let { post ->
            if (post.userId != me.id && event(post.eventId).managerId != me.id) throw BadRequest(403, "Only the author can delete this post")
            posts -= post
            comments.removeAll { it.postId == post.id }
            ok(null)
        }
        "report-scripel" -> ok(null).also { reports += post(q.int("scripelid")).id to me.id }
        "like-scripel" -> ok(null).also { post(q.int("scripelid")).likes += me.id }
        "unlike-scripel" -> ok(null).also { post(q.int("scripelid")).likes -= me.id }
        "list-comments" -> ok(commentsOf(post(q.int("scripelid")), me))
        "list-blocked" -> ok(me.blocked.map { userJson(user(it), withToken = false) })
        "block-user" -> user(q.int("blockuserid")).let {
            if (it.id == me.id) throw BadRequest(400, "You can't block yourself")
            me.blocked += it.id
            ok(null)
        }
        "unblock-user" -> ok(null).also { me.blocked -= q.int("blockuserid") }
        "list-competitions" -> q.int("scripelid").let { postId ->
            ok(competitions.filter { it.eventId == q.int("eventid") }.map { competitionJson(it, postId) })
        }
        "competition-notifications" -> ok(competitions.filter { it.eventId == q.int("eventid") }.flatMap { c ->
            c.places.keys.filter { id -> posts.find { it.id == id }?.userId == q.int("userid") }.map { competitionJson(c, it) }
        })
        "enter-competition" -> {
            val competition = competitions.find { it.id == q.int("competitionid") } ?: throw BadRequest(404, "No such competition")
            val post = post(q.int("scripelid"))
            if (post.userId != me.id || post.eventId != competition.eventId) throw BadRequest(403, "Only the author can enter this post")
            competition.entries += post.id
            ok(null)
        }
        "manager-events" -> ok(events.filter { it.managerId == q.int("managerid") }.map(::previewJson))
        "wedding-story" -> event(q.int("eventid")).storyUrl?.let { json(mapOf("weddingStory" to it)) }
            ?: throw BadRequest(404, "This event has no story yet")
        "deeplink-sent" -> ok(null).also { event(q.int("eventid")).invitationsSent++ }
        else -> stream(q, call, me)
    }

    private fun ok(data: Any?) = json(mapOf("status" to "success", "data" to data))

    /** A failure of a call that answers a Payload: its data is the message. */
    private fun fail(message: String) = json(mapOf("status" to "fail", "data" to message))

    private fun auth(q: Request) = users.find { it.token != null && it.token == q.params["api_token"] }
        ?: throw BadRequest(401, "Please sign in again")

    private fun user(id: Int) = users.find { it.id == id } ?: throw BadRequest(404, "No such user")

    private fun event(id: Int) = events.find { it.id == id } ?: throw BadRequest(404, "No such event")

    private fun post(id: Int) = posts.find { it.id == id } ?: throw BadRequest(404, "No such post")

    private fun userOf(event: EventEntry, email: String) =
        users.find { it.email.equals(email, true) && (it.eventId == event.id || it.id == event.managerId) }

    // Accounts

    /** With an eventId, a guest's (or that event's host's) sign-in to it; without, a host's. */
    private fun signIn(q: Request): Reply {
        val eventId = q.params["eventId"]?.toIntOrNull()
        val event = eventId?.let { event(it) }
        val email = q.string("email")
        val user = (if (event != null) userOf(event, email) else users.find { it.host && it.email.equals(email, true) })
            ?: throw BadRequest(404, "Your account is not recognised")
        val needsPassword = user.host || event == null || event.passwordRequired
        if (needsPassword && user.password != q.params["password"]) throw BadRequest(401, "Wrong email or password")
        issueToken(user)
        return ok(userJson(user, event))
    }

    private fun signUp(q: Request): Reply {
        val event = event(q.int("eventid"))
        val email = q.string("emailaddress")
        if (!event.allowRegister) throw BadRequest(403, "This event takes no new guests")
        if (userOf(event, email) != null) throw BadRequest(409, "This email already has an account")
        val user = addUser(email, q.params["password"], event)
        issueToken(user)
        return ok(userJson(user))
    }

    private fun resetPassword(q: Request): Reply {
        val user = userOf(event(q.int("eventid")), q.string("emailaddress"))
            ?: return json(mapOf("status" to "error", "message" to "No account has this email"))
        user.resetPin = (100000..999999).random().toString()
        return json(mapOf("status" to "success", "message" to "A code is on its way to ${user.email}"))
    }

    private fun checkResetPin(q: Request): Reply {
        val user = userOf(event(q.int("eventid")), q.string("emailaddress"))
        if (user?.resetPin == null || user.resetPin != q.string("pin")) throw BadRequest(400, "Wrong code")
        user.resetPin = null
        issueToken(user)
        return ok(userJson(user))
    }

    private fun updateUser(q: Request): Reply {
        val user = user(q.int("userId"))
        q.params["username"]?.let { user.username = it }
        q.params["password"]?.let { user.password = it }
        q.uploads["avatar"]?.let {
            val key = "avatars/${user.id}-${nextId++}-${it.fileName}"
            objects[key] = it.bytes
            user.photoUrl = baseUrl + key
        }
        return ok(userJson(user))
    }

    // Posts

    /** The event's posts the viewer (userid) may see, none by users the viewer blocked, oldest first for sortorder 0. */
    private fun visiblePosts(q: Request): List<PostEntry> {
        val viewer = users.find { it.id == q.int("userid") }
        val list = posts.filter { it.eventId == q.int("eventid") && viewer?.blocked?.contains(it.userId) != true }
        return if (q.params["sortorder"] == "0") list.sortedBy { it.id } else list.sortedByDescending { it.id }
    }

    /** One page of the visible posts that pass filter, with the URL of the next page while there is one. */
    private fun postPage(q: Request, call: String, filter: (PostEntry) -> Boolean): Reply {
        val all = visiblePosts(q).filter(filter)
        val page = q.params["page"]?.toIntOrNull() ?: 1
        val next = if (page * pageSize < all.size)
            baseUrl + "api/$call?userid=${q.int("userid")}&eventid=${q.int("eventid")}&sortorder=${q.params["sortorder"]}&page=${page + 1}"
        else null
        val mine = posts.filter { it.eventId == q.int("eventid") && it.userId == q.int("userid") }
        return json(mapOf(
            "status" to "success",
            "data" to all.drop((page - 1) * pageSize).take(pageSize).map { postJson(it, q.int("userid")) },
            "pagination" to mapOf("next_page" to next),
            "eventHasCompetitions" to competitions.any { it.eventId == q.int("eventid") },
            "totalPhotos" to mine.count { it.type == PHOTO },
            "totalVideos" to mine.count { it.type == VIDEO },
            "totalLikes" to mine.sumOf { it.likes.size },
            "totalComments" to comments.count { c -> mine.any { it.id == c.postId } }
        ))
    }

    /** The post of a file already uploaded to the bucket under fileName. */
    private fun createPost(q: Request, userId: Int, eventId: Int, fileName: String, type: Int): Reply {
        val user = user(userId)
        val event = event(eventId)
        if (userOf(event, user.email) != user) throw BadRequest(403, "You are not a guest of this event")
        val key = objects.keys.find { it.substringAfter('/') == fileName } ?: throw BadRequest(400, "The media file has not been uploaded")
        val post = PostEntry(nextId++, event.id, user.id, type, baseUrl + key).also { posts += it }
        post.width = q.params["width"]?.toIntOrNull() ?: 0
        post.height = q.params["height"]?.toIntOrNull() ?: 0
        return ok(postJson(post, userId))
    }

    private fun commentsOf(post: PostEntry, viewer: UserEntry?) =
        comments.filter { it.postId == post.id && viewer?.blocked?.contains(it.userId) != true }.map(::commentJson)

    private fun addComment(q: Request): Reply {
        val user = user(q.int("userId"))
        val post = post(q.int("scripelId"))
        comments += CommentEntry(nextId++, post.id, user.id, q.string("content"))
        return ok(commentsOf(post, user))
    }

    /** Its author or the post's author may remove a comment. */
    private fun removeComment(q: Request): Reply {
        val userId = q.int("userId")
        val comment = comments.find { it.id == q.int("commentId") }
        if (comment == null || (comment.userId != userId && posts.find { it.id == comment.postId }?.userId != userId)) {
            return json(mapOf("status" to "fail"))
        }
        comments -= comment
        return json(mapOf("status" to "success"))
    }

    // Live stream

    private fun session(id: String) = sessions.find { it.id == id } ?: throw BadRequest(404, "No such session")

    private fun stream(q: Request, call: String, me: UserEntry): Reply = when (call) {
        "stream/create-session" -> {
            val event = event(q.int("eventId"))
            if (!event.enableStreaming || event.managerId != me.id) fail("Only the host can stream this event")
            else {
                // The event's stream goes on where it was until it has been stopped
                val session = sessions.lastOrNull { it.eventId == event.id && !it.finished }
                    ?: SessionEntry(UUID.randomUUID().toString(), event.id, me.id).also { new ->
                        sessions += new
                        posts += PostEntry(nextId++, event.id, me.id, VIDEO, null).also { it.sessionId = new.id }
                    }
                ok(mapOf("session" to sessionJson(session)))
            }
        }
        "stream/session" -> ok(mapOf("session" to sessionJson(session(q.string("sessionid")))))
        "stream/update-time" -> session(q.string("sessionId")).let { s ->
            val now = System.currentTimeMillis()
            if (s.isLive) s.seconds += ((now - s.liveSince) / 1000).toInt()
            // A stopped stream stays stopped
            if (!s.finished) s.action = q.string("action")
            s.finished = s.action == "stop"
            s.isLive = s.action == "start" || s.action == "restart"
            s.liveSince = now
            ok(null)
        }
        "stream/create-token" -> session(q.string("sessionId")).let { s ->
            val token = UUID.randomUUID().toString()
            s.tokens[token] = q.int("userId")
            ok(mapOf("id" to token, "userId" to q.int("userId")))
        }
        "stream/validate-password" -> event(q.int("eventid")).let {
            json(mapOf("status" to "success", "data" to (it.streamPassword != null && it.streamPassword == q.string("password"))))
        }
        "stream/comments" -> session(q.string("sessionid")).let { s ->
            ok(mapOf("comments" to s.comments.map(::commentJson), "sessionId" to s.id,
                "currentConnections" to s.viewers, "currentStreamAction" to s.action, "isLive" to s.isLive))
        }
        "stream/comments/store" -> session(q.string("sessionId")).let { s ->
            s.comments += CommentEntry(nextId++, 0, user(q.int("userId")).id, q.string("content"))
            ok(null)
        }
        "stream/live-scripel" -> session(q.string("sessionid")).let { s ->
            val post = posts.find { it.sessionId == s.id }
            ok(mapOf("liveScripel" to if (s.isLive && post != null) mapOf(
                "id" to post.id, "EventId" to s.eventId, "UserId" to s.hostId, "Type" to VIDEO,
                "isLiveStreaming" to true, "session_id" to s.id, "session" to sessionJson(s)) else null))
        }
        "stream/download" -> session(q.string("sessionid")).let { s ->
            if (!s.finished || s.hostId != me.id) fail("Only the host can have the recording, once the stream has ended")
            else ok(null).also { s.recordingMailedTo = me.email }
        }
        else -> throw BadRequest(404, "No such call: $call")
    }

    // The object store (S3, path style: /bucket/key), with multipart uploads for large files

    private val partsOfUploads = mutableMapOf<String, java.util.SortedMap<Int, ByteArray>>()

    private fun etag(bytes: ByteArray) = mapOf("ETag" to MessageDigest.getInstance("MD5").digest(bytes).joinToString("", "\"", "\"") { "%02x".format(it) })

    private fun xml(root: String, vararg fields: Pair<String, String>) =
        Reply(200, "<$root>${fields.joinToString("") { (k, v) -> "<$k>$v</$k>" }}</$root>".toByteArray(), "application/xml")

    /**
     * Every request is served whether it is signed or not, and any bucket name is accepted, since
     * objects are keyed by the whole "bucket/key" path. Amazon S3 checks each request's signature
     * and answers 403 to one it cannot verify, and it answers 404 NoSuchBucket for a bucket that
     * does not exist.
     */
    private fun objectStore(q: Request): Reply {
        val key = q.path.removePrefix("/")
        val place = arrayOf("Bucket" to key.substringBefore('/'), "Key" to key.substringAfter('/'))
        val uploadId = q.params["uploadId"]
        return when {
            // Starting an upload here records nothing about its key or headers such as
            // Content-Type, so the upload id is not tied to any bucket or key. In S3, an upload
            // belongs to the key it was started for.
            q.method == "POST" && "uploads" in q.params -> UUID.randomUUID().toString().let {
                partsOfUploads[it] = sortedMapOf()
                xml("InitiateMultipartUploadResult", *place, "UploadId" to it)
            }
            q.method == "PUT" && uploadId != null -> {
                (partsOfUploads[uploadId] ?: throw BadRequest(404, "NoSuchUpload"))[q.int("partNumber")] = q.body
                Reply(200, ByteArray(0), "application/xml", etag(q.body))
            }
            q.method == "POST" && uploadId != null -> {
                val parts = partsOfUploads.remove(uploadId) ?: throw BadRequest(404, "NoSuchUpload")
                // Completing an upload ignores the part list in the request body and joins every
                // stored part in part-number order, with no size checks, so an upload with no
                // parts becomes an empty object. S3 joins only the listed parts, checks their
                // ETags, refuses parts under 5 MiB other than the last, and refuses a completion
                // that lists no parts.
                objects[key] = parts.values.fold(ByteArray(0)) { all, part -> all + part }
                // The ETag here is the MD5 of the whole joined object. S3 gives a completed
                // multipart upload an ETag computed from the parts' digests, followed by a dash
                // and the part count, so the two differ for the same bytes.
                xml("CompleteMultipartUploadResult", *place, "ETag" to etag(objects[key]!!).getValue("ETag"))
            }
            // Only the bytes are kept. S3 also stores the Content-Type and other metadata sent
            // with the PUT and returns them on GET.
            q.method == "PUT" -> {
                objects[key] = q.body
                Reply(200, ByteArray(0), "application/xml", etag(q.body))
            }
            // The Content-Type of a GET is chosen from the key alone: video/mp4 for a key ending
            // in .mp4 and image/jpeg for any other key. S3 returns the type the object was stored
            // with.
            q.method == "GET" -> objects[key]?.let { Reply(200, it, if (key.endsWith(".mp4")) "video/mp4" else "image/jpeg") }
                ?: text(404, "NoSuchKey")
            else -> text(405, "Method not allowed")
        }
    }

    // The app's JSON

    // As the API writes a date: with microseconds, which the app's day count reads
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'000'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun dateJson(date: Date) = mapOf("date" to dateFormat.format(date), "timezone" to "UTC")

    private fun flag(value: Boolean) = if (value) 1 else 0

    private fun eventJson(e: EventEntry): Map<String, Any?> {
        val now = Date()
        return mapOf(
            "id" to e.id, "ManagerId" to e.managerId, "Name" to e.name, "PIN" to e.pin, "Type" to e.type,
            "AppColor" to e.appColor, "BackgroundImage" to e.backgroundImage,
            "AllowDownload" to flag(e.allowDownload), "AllowRegister" to flag(e.allowRegister),
            "AllowSocial" to flag(e.allowSocial), "AllowNoPw" to flag(!e.passwordRequired),
            "StartDate" to dateJson(e.start), "EndDate" to dateJson(e.end), "LockDate" to dateJson(e.end),
            "StartDateUnix" to e.start.time / 1000, "EndDateUnix" to e.end.time / 1000,
            "HasStarted" to !now.before(e.start), "HasFinished" to now.after(e.end),
            "EnableStreaming" to e.enableStreaming, "HasCompetitions" to competitions.any { it.eventId == e.id },
            "Deeplink" to baseUrl + "events/code/${e.pin}",
            "StreamSession" to sessions.lastOrNull { it.eventId == e.id }?.let(::sessionJson)
        )
    }

    private fun previewJson(e: EventEntry) = eventJson(e).filterKeys {
        it in setOf("id", "ManagerId", "Name", "PIN", "StartDate", "HasStarted", "HasFinished")
    }

    private fun userJson(u: UserEntry, event: EventEntry? = null, withToken: Boolean = true) = mapOf(
        "id" to u.id, "Username" to u.username, "FirstName" to u.firstName, "LastName" to u.lastName, "email" to u.email, "EventId" to u.eventId, "PhotoURL" to u.photoUrl,
        "Event" to (event ?: events.find { it.id == u.eventId })?.let(::eventJson),
        "token" to if (withToken) u.token else null, "isOwner" to u.host
    )

    private fun postJson(p: PostEntry, viewerId: Int): Map<String, Any?> {
        val session = p.sessionId?.let(::session)
        return mapOf(
            "id" to p.id, "UserId" to p.userId, "Type" to p.type, "Width" to p.width, "Height" to p.height,
            "URL" to p.url, "VideoURL" to if (p.type == VIDEO) p.url else null,
            "LikeCount" to p.likes.size, "DoILike" to flag(viewerId in p.likes),
            "CommentCount" to comments.count { it.postId == p.id },
            "CompetitionCount" to competitions.count { p.id in it.entries },
            "Author" to users.find { it.id == p.userId }?.username,
            "session" to session?.let(::sessionJson), "isLive" to (session?.isLive == true)
        )
    }

    private fun commentJson(c: CommentEntry) = users.find { it.id == c.userId }.let {
        mapOf("id" to c.id, "UserId" to c.userId, "Comment" to c.text, "Username" to it?.username, "UserPhoto" to it?.photoUrl)
    }

    private fun competitionJson(c: CompetitionEntry, postId: Int) = mapOf(
        "Id" to c.id, "Name" to c.name, "Content" to c.content, "Rules" to c.rules,
        "Entered" to flag(postId in c.entries), "Placed" to (c.places[postId] ?: 0)
    )

    private fun sessionJson(s: SessionEntry): Map<String, Any?> {
        val expires = dateJson(Date(System.currentTimeMillis() + DAY))
        val running = if (s.isLive) ((System.currentTimeMillis() - s.liveSince) / 1000).toInt() else 0
        return mapOf(
            "id" to s.id, "eventId" to s.eventId, "isLive" to s.isLive, "isFinished" to s.finished,
            "expireTime" to expires + ("timezone_type" to 3),
            "tokens" to s.tokens.map { (token, userId) -> mapOf("id" to token, "userId" to userId, "expireTime" to expires["date"]) },
            "streamDuration" to event(s.eventId).streamMinutes, "streamGuestNo" to event(s.eventId).streamGuests,
            "currentConnections" to s.viewers, "durationInSeconds" to s.seconds + running
        )
    }
}
