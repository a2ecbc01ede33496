/*
 * Holds a mutable, non-null list of BlessMusicEntity items from NewBlessTabEntity.
 */
package com.bellerio.event2

import com.bellerio.http.entity.wish.NewBlessTabEntity

class MusicPlaylist(var musics: List<NewBlessTabEntity.BlessMusicEntity>)
