/*
 * Plain class holding a Competition list, compared by identity, not contents.
 */
package com.jalriza.scripinevent.data.model.events

import com.jalriza.scripinevent.data.model.Competition

class CompetitionWinnerEvent(val winnerCompetitions :List<Competition>)
