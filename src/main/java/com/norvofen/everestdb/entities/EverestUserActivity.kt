/*
 * Holds one activity or notification entry as nine nullable fields and a non-null timestamp, with
 * value equality over all ten. The companion's two create factories copy a FeedItem or a
 * ContentItem2 field by field into a fresh instance, so both sources end up in one shape. equals,
 * hashCode and toString then treat instances from either source alike.
 */
package com.norvofen.everestdb.entities

import app.comment.ContentItem2
import app.comment.FeedItem

/**
 * Every constructor parameter defaults to null, or 0 for timestamp, so the no-argument call used
 * by the factories yields an empty instance that is filled in afterwards.
 */
class EverestUserActivity(
    id: String? = null,
    title: String? = null,
    description: String? = null,
    timestamp: Long = 0,
    userIcon: String? = null,
    image: String? = null,
    deeplink: String? = null,
    metadata: Map<String, String>? = null,
    topic: String? = null,
    summary: String? = null
) {
    var id: String? = id
    var metadata: Map<String, String>? = metadata
    var topic: String? = topic
    var summary: String? = summary
    var title: String? = title
    var description: String? = description
    var timestamp: Long = timestamp
    var userIcon: String? = userIcon
    var image: String? = image
    var deeplink: String? = deeplink

    /**
     * Two instances are equal only when all ten fields match. A null equals only a null, and
     * metadata uses the map's own equality, so entry order does not matter.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is EverestUserActivity) {
            return false
        }
        val other = obj
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        if (userIcon != other.userIcon) {
            return false
        }
        if (image != other.image) {
            return false
        }
        if (deeplink != other.deeplink) {
            return false
        }
        if (metadata != other.metadata) {
            return false
        }
        if (topic != other.topic) {
            return false
        }
        return summary == other.summary
    }

    override fun hashCode(): Int {
        // Folds the same ten fields as equals, in the same order, with multiplier 31 and 0 for a
        // null, so equal instances hash alike. An instance with every field null and timestamp 0
        // hashes to 0. Int overflow wraps silently.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        // Long.hashCode xors the high and low 32 bits, so a timestamp of 5 contributes 5.
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + (userIcon?.hashCode() ?: 0)
        result = result * 31 + (image?.hashCode() ?: 0)
        result = result * 31 + (deeplink?.hashCode() ?: 0)
        result = result * 31 + (metadata?.hashCode() ?: 0)
        result = result * 31 + (topic?.hashCode() ?: 0)
        result = result * 31 + (summary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EverestUserActivity(id=$id, " +
                "title=$title, " +
                "description=$description, " +
                "timestamp=$timestamp, " +
                "userIcon=$userIcon, " +
                "image=$image, " +
                "deeplink=$deeplink, " +
                "metadata=$metadata, " +
                "topic=$topic, " +
                "summary=$summary)"
    }

    companion object {
        @JvmStatic
        fun create(userActivity: FeedItem): EverestUserActivity {
            val activity = EverestUserActivity()
            activity.id = userActivity.id
            activity.title = userActivity.title
            activity.description = userActivity.description
            activity.timestamp = userActivity.timestamp
            activity.userIcon = userActivity.userIcon
            activity.image = userActivity.image
            activity.deeplink = userActivity.deeplink
            // At runtime the cast checks only that the value is a Map, so a non-Map throws
            // ClassCastException here. A null also throws, since the target type is non-null.
            // Wrong key or value types show up only later, where entries are read.
            activity.metadata = userActivity.metadataMap as Map<String, String>
            activity.topic = userActivity.topic
            activity.summary = userActivity.summary
            return activity
        }

        @JvmStatic
        fun create(notificationFeed: ContentItem2): EverestUserActivity {
            val activity = EverestUserActivity()
            activity.id = notificationFeed.id
            activity.title = notificationFeed.title
            activity.description = notificationFeed.description
            activity.timestamp = notificationFeed.timestamp
            // ContentItem2 keeps the icon under actorImageUrl, the one source name that differs in
            // this mapping.
            activity.userIcon = notificationFeed.actorImageUrl
            activity.image = notificationFeed.image
            activity.deeplink = notificationFeed.deeplink
            // Assigned as is, with no cast, unlike the FeedItem factory.
            activity.metadata = notificationFeed.metadata
            activity.topic = notificationFeed.topic
            activity.summary = notificationFeed.summary
            return activity
        }
    }
}
