/*
 * Supplies the app's interface texts in nine translations, held as string literals in code and
 * chosen at call time from a Language value. Each public function passes its nine texts, in the
 * fixed slot order es, en, pt, de, fr, it, bg, ka, ca, to the private selector tr, which returns
 * the one matching the Language given. Nothing is cached or stored, so a result depends only on
 * the arguments, and showing another language only takes a new call with a different value.
 * languageName adds a second axis: one Language picks which name to return, the other picks the
 * language it is written in.
 */
package com.pelnonex.shared.presentation.theme

import com.pelnonex.shared.domain.Language

/**
 * A Kotlin object has a single instance, so callers reach these functions as AppStrings.name(lang)
 * with no setup. There is no current-language field anywhere in it, so every call must carry the
 * Language it wants.
 */
object AppStrings {
    /**
     * Returns one of nine positional String arguments. Every caller passes them by position, so
     * the parameter order is a contract: reordering or inserting a parameter would shift texts
     * into the wrong slot with no compile error, because all nine share one type. The when has no
     * else branch and is used as a value, so it compiles only while it covers every Language
     * entry; a new entry forces a new branch and parameter here, a tenth text in every caller, and
     * a branch in languageName.
     */
    private fun tr(
        lang: Language,
        es: String,
        en: String,
        pt: String,
        de: String,
        fr: String,
        it: String,
        bg: String,
        ka: String,
        ca: String
    ) = when (lang) {
        // Each branch hands back its argument untouched, with no trimming, case change or
        // fallback, so the literal a caller passes is exactly what is shown. Trace:
        // tr(Language.DE, a, b, c, d, …) returns d, the fourth text argument.
        Language.ES -> es
        Language.EN -> en
        Language.PT -> pt
        Language.DE -> de
        Language.FR -> fr
        Language.IT -> it
        Language.BG -> bg
        Language.KA -> ka
        // This last slot pairs with the ninth text argument, so every caller must supply all nine
        // texts even when several of them are identical.
        Language.CA -> ca
    }

    /**
     * Trace: playOneTeam(Language.DE) calls tr, which selects the de slot, the fourth text, and
     * returns "1 Team spielen".
     */
    fun playOneTeam(lang: Language) = tr(
        lang,
        "Jugar 1 Equipo",
        "Play 1 Team",
        "Jogar 1 Equipa",
        "1 Team spielen",
        "Jouer à 1 équipe",
        "Gioca 1 squadra",
        "Игра 1 отбор",
        "თამაში 1 გუნდი",
        "Jugar 1 equip"
    )

    /**
     * The count is written as a digit in every slot. The noun after it is spelled out in each
     * literal, so nothing here forms a plural from the number.
     */
    fun playTwoTeams(lang: Language) = tr(
        lang,
        "Jugar 2 Equipos",
        "Play 2 Teams",
        "Jogar 2 Equipas",
        "2 Teams spielen",
        "Jouer à 2 équipes",
        "Gioca 2 squadre",
        "Игра 2 отбора",
        "თამაში 2 გუნდი",
        "Jugar 2 equips"
    )

    /**
     * Its nine texts match customizeTitle's word for word, but they are separate functions, so
     * editing one leaves the other unchanged.
     */
    fun customizeGame(lang: Language) = tr(
        lang,
        "Personalizar Partida",
        "Customize Game",
        "Personalizar jogo",
        "Spiel anpassen",
        "Personnaliser la partie",
        "Personalizza partita",
        "Персонализирай игра",
        "თამაშის მორგება",
        "Personalitzar partida"
    )

    /**
     * Short label form. scanQrInstruction holds the fuller instruction wording, and the two are
     * edited independently.
     */
    fun scanQr(lang: Language) = tr(
        lang,
        "Escanear QR",
        "Scan QR",
        "Digitalizar QR",
        "QR scannen",
        "Scanner QR",
        "Scansiona QR",
        "Сканирай QR",
        "QR-ის სკანირება",
        "Escanejar QR"
    )

    /**
     * Capital letters are written into the literals rather than applied at display time, so a new
     * or edited translation must be entered in the case it should appear in. The ka slot is
     * entered as written, like the rest.
     */
    fun resumeGame(lang: Language) = tr(
        lang,
        "CONTINUAR PARTIDA",
        "RESUME GAME",
        "CONTINUAR JOGO",
        "SPIEL FORTSETZEN",
        "REPRENDRE LA PARTIE",
        "RIPRENDI PARTITA",
        "ПРОДЪЛЖИ ИГРАТА",
        "გააგრძელე თამაში",
        "CONTINUAR PARTIDA"
    )

    /**
     * Opens the onboarding title and body pairs. Each title and body is a separate call, so a
     * screen showing both must pass the same Language to each, or it can show two languages at
     * once.
     */
    fun onboardingWelcomeTitle(lang: Language) = tr(
        lang,
        "¡Bienvenido a Código Secreto!",
        "Welcome to Secret Code!",
        "Bem-vindo ao Secret Code!",
        "Willkommen bei Secret Code!",
        "Bienvenue dans Secret Code !",
        "Benvenuto in Secret Code!",
        "Добре дошли в Secret Code!",
        "მოგესალმებით Secret Code-ში!",
        "Benvingut a Secret Code!"
    )

    /**
     * Several slots here use the typographic apostrophe ’ rather than ', which matters if these
     * texts are ever compared or searched.
     */
    fun onboardingWelcomeBody(lang: Language) = tr(
        lang,
        "Aprende a jugar en menos de un minuto.",
        "Learn how to play in under a minute.",
        "Aprende a jogar em menos de um minuto.",
        "Lerne in weniger als einer Minute zu spielen.",
        "Apprends à jouer en moins d’une minute.",
        "Impara a giocare in meno di un minuto.",
        "Научи се да играеш за по-малко от минута.",
        "ისწავლე თამაში ერთ წუთზე ნაკლებში.",
        "Aprèn a jugar en menys d’un minut."
    )

    /**
     * Only the button wording lives here. No link target or video reference is held in this
     * object.
     */
    fun onboardingVideoCta(lang: Language) = tr(
        lang,
        "Ver vídeo en YouTube",
        "Watch on YouTube",
        "Ver vídeo no YouTube",
        "Video auf YouTube ansehen",
        "Voir la vidéo sur YouTube",
        "Guarda il video su YouTube",
        "Гледай видеото в YouTube",
        "უყურე ვიდეოს YouTube-ზე",
        "Mira el vídeo a YouTube"
    )

    /**
     * The direction word is part of each literal, so if the gesture changes, all nine texts must
     * be changed together.
     */
    fun onboardingSwipeHint(lang: Language) = tr(
        lang,
        "Desliza a la izquierda para continuar",
        "Swipe left to continue",
        "Desliza para a esquerda para continuar",
        "Nach links wischen, um fortzufahren",
        "Balaye vers la gauche pour continuer",
        "Scorri a sinistra per continuare",
        "Плъзни наляво, за да продължиш",
        "გადაისვი მარცხნივ გასაგრძელებლად",
        "Fes lliscar cap a l’esquerra per continuar"
    )

    /**
     * Short title paired with onboardingLanguageBody below.
     */
    fun onboardingLanguageTitle(lang: Language) = tr(
        lang,
        "Idioma siempre a mano",
        "Language always at hand",
        "Idioma sempre à mão",
        "Sprache immer griffbereit",
        "Langue toujours à portée de main",
        "Lingua sempre a portata di mano",
        "Езикът е винаги под ръка",
        "ენა ყოველთვის ხელთ გაქვს",
        "L’idioma sempre a mà"
    )

    /**
     * The change it describes comes from calling again: this object just returns whichever slot
     * the Language passed in selects, so the next call with another value gives the new text.
     */
    fun onboardingLanguageBody(lang: Language) = tr(
        lang,
        "Puedes cambiar el idioma de la app en cualquier momento, incluso mientras juegas.",
        "You can change the app language anytime, even while playing.",
        "Podes mudar o idioma da app a qualquer momento, até enquanto jogas.",
        "Du kannst die Sprache der App jederzeit ändern, sogar während des Spiels.",
        "Tu peux changer la langue de l’app à tout moment, même en pleine partie.",
        "Puoi cambiare la lingua dell’app in qualsiasi momento, anche mentre giochi.",
        "Можеш да смениш езика на приложението по всяко време, дори докато играеш.",
        "შეგიძლია აპის ენა ნებისმიერ დროს შეცვალო, თამაშის დროსაც კი.",
        "Pots canviar l’idioma de l’app en qualsevol moment, fins i tot mentre jugues."
    )

    /**
     * Closing onboarding title. Its body and button come from the next two functions.
     */
    fun onboardingThanksTitle(lang: Language) = tr(
        lang,
        "¡Gracias por elegirnos!",
        "Thanks for choosing us!",
        "Obrigado por nos escolher!",
        "Danke, dass du dich für uns entschieden hast!",
        "Merci de nous avoir choisis !",
        "Grazie per averci scelto!",
        "Благодарим, че ни избра!",
        "გმადლობთ, რომ ჩვენ აგვირჩიეთ!",
        "Gràcies per escollir-nos!"
    )

    /**
     * Body line paired with onboardingThanksTitle.
     */
    fun onboardingThanksBody(lang: Language) = tr(
        lang,
        "Reúne a tu equipo y empieza a jugar.",
        "Gather your team and start playing.",
        "Reúne a tua equipa e começa a jogar.",
        "Stell dein Team zusammen und leg los.",
        "Réunis ton équipe et commence à jouer.",
        "Riunisci la tua squadra e inizia a giocare.",
        "Събери отбора си и започни да играеш.",
        "შეკრიბე შენი გუნდი და დაიწყე თამაში.",
        "Reuneix el teu equip i comença a jugar."
    )

    /**
     * Button label. Its es slot differs in case from startGameButton and startNewGameLabel, so the
     * three are not interchangeable.
     */
    fun onboardingStartButton(lang: Language) = tr(
        lang,
        "Empezar a jugar",
        "Start playing",
        "Começar a jogar",
        "Jetzt spielen",
        "Commencer à jouer",
        "Inizia a giocare",
        "Започни да играеш",
        "დაიწყე თამაში",
        "Començar a jugar"
    )

    /**
     * Action wording in the infinitive in the es slot. selectLanguageTitle uses a slightly
     * different verb form, so the two cannot be swapped without changing the text.
     */
    fun selectLanguage(lang: Language) = tr(
        lang,
        "Seleccionar Idioma",
        "Select Language",
        "Selecionar idioma",
        "Sprache auswählen",
        "Choisir la langue",
        "Seleziona lingua",
        "Избор на език",
        "ენის არჩევა",
        "Seleccionar llengua"
    )

    /**
     * Ends with a colon and no trailing space in every slot, so any value shown after it needs its
     * own separator. The fr slot already has a space before the colon.
     */
    fun currentLanguage(lang: Language) = tr(
        lang,
        "Idioma actual:",
        "Current language:",
        "Idioma atual:",
        "Aktuelle Sprache:",
        "Langue actuelle :",
        "Lingua attuale:",
        "Текущ език:",
        "მიმდინარე ენა:",
        "Llengua actual:"
    )

    /**
     * Same nine texts as customizeGame.
     */
    fun customizeTitle(lang: Language) = tr(
        lang,
        "Personalizar Partida",
        "Customize Game",
        "Personalizar jogo",
        "Spiel anpassen",
        "Personnaliser la partie",
        "Personalizza partita",
        "Персонализирай игра",
        "თამაშის მორგება",
        "Personalitzar partida"
    )

    /**
     * Plain label with no count or colon attached.
     */
    fun numberOfCards(lang: Language) = tr(
        lang,
        "Número de cartas",
        "Number of cards",
        "Número de cartas",
        "Anzahl der Karten",
        "Nombre de cartes",
        "Numero di carte",
        "Брой карти",
        "ბარათების რაოდენობა",
        "Nombre de cartes"
    )

    /**
     * Prefix in the same form as currentLanguage: a colon, no trailing space, and a space before
     * the colon in the fr slot.
     */
    fun currentConfig(lang: Language) = tr(
        lang,
        "Configuración actual:",
        "Current configuration:",
        "Configuração atual:",
        "Aktuelle Konfiguration:",
        "Configuration actuelle :",
        "Configurazione attuale:",
        "Текуща конфигурация:",
        "მიმდინარე კონფიგურაცია:",
        "Configuració actual:"
    )

    /**
     * Bare word with no leading space and no number, so text such as "8 cards" must add both. No
     * count is taken, so the word stays the same whatever number it follows. The de slot is
     * capitalised, as German nouns are.
     */
    fun cardsSuffix(lang: Language) = tr(
        lang,
        "cartas",
        "cards",
        "cartas",
        "Karten",
        "cartes",
        "carte",
        "карти",
        "ბარათი",
        "cartes"
    )

    /**
     * Full sentence ending in a full stop, meant to stand alone under the card selector.
     */
    fun customizeFooter(lang: Language) = tr(
        lang,
        "Selecciona el número de cartas para tu próxima partida.",
        "Select the number of cards for your next game.",
        "Escolhe o número de cartas para o teu próximo jogo.",
        "Wähle die Anzahl der Karten für dein nächstes Spiel.",
        "Choisis le nombre de cartes pour ta prochaine partie.",
        "Scegli il numero di carte per la tua prossima partita.",
        "Избери броя карти за следващата си игра.",
        "აირჩიე ბარათების რაოდენობა შემდეგი თამაშისთვის.",
        "Selecciona el nombre de cartes per a la teva pròxima partida."
    )

    /**
     * The de slot repeats the en text exactly. The fr slot reads "Session :" with a space before
     * the colon, and no slot ends in a space.
     */
    fun sessionPrefix(lang: Language) = tr(
        lang,
        "Sesión:",
        "Session:",
        "Sessão:",
        "Session:",
        "Session :",
        "Sessione:",
        "Сесия:",
        "სესია:",
        "Sessió:"
    )

    /**
     * Prefix for a winner shown after it: it ends with a colon and no trailing space. gameOver,
     * further down, is a complete exclamation instead.
     */
    fun gameOverWinner(lang: Language) = tr(
        lang,
        "GAME OVER! Ganador:",
        "GAME OVER! Winner:",
        "FIM DO JOGO! Vencedor:",
        "GAME OVER! Gewinner:",
        "GAME OVER ! Gagnant :",
        "GAME OVER! Vincitore:",
        "КРАЙ НА ИГРАТА! Победител:",
        "თამაში დასრულდა! გამარჯვებული:",
        "JOC ACABAT! Guanyador:"
    )

    /**
     * The ellipsis is three full stops in every slot, not a single ellipsis character.
     */
    fun loadingGame(lang: Language) = tr(
        lang,
        "Cargando partida...",
        "Loading game...",
        "A carregar jogo...",
        "Spiel wird geladen...",
        "Chargement de la partie...",
        "Caricamento partita...",
        "Зареждане на игра...",
        "თამაშის ჩატვირთვა...",
        "Carregant partida..."
    )

    /**
     * Five slots hold the same literal "Link:", yet tr still needs each one passed separately to
     * keep the slot order.
     */
    fun linkPrefix(lang: Language) = tr(
        lang,
        "Link:",
        "Link:",
        "Link:",
        "Link:",
        "Lien :",
        "Link:",
        "Линк:",
        "ბმული:",
        "Enllaç:"
    )

    /**
     * Title form. joinButton and joinGameButton hold different wordings for the same action, each
     * edited on its own.
     */
    fun joinGame(lang: Language) = tr(
        lang,
        "Unirse a Partida",
        "Join Game",
        "Juntar-se ao jogo",
        "Spiel beitreten",
        "Rejoindre la partie",
        "Unisciti alla partita",
        "Присъедини се към игра",
        "შეუერთდი თამაშს",
        "Unir-se a la partida"
    )

    /**
     * Prompt ending in a colon, paired with the placeholder below.
     */
    fun enterCode(lang: Language) = tr(
        lang,
        "Introduce el Código de Sesión:",
        "Enter session code:",
        "Introduz o código da sessão:",
        "Sitzungscode eingeben:",
        "Saisis le code de session :",
        "Inserisci il codice sessione:",
        "Въведи кода на сесията:",
        "შეიყვანე სესიის კოდი:",
        "Introdueix el codi de sessió:"
    )

    /**
     * The sample code ABC1234 appears unchanged in all nine slots. This object performs no check
     * of a typed code against that shape.
     */
    fun codePlaceholder(lang: Language) = tr(
        lang,
        "Código (ej. ABC1234)",
        "Code (e.g. ABC1234)",
        "Código (ex. ABC1234)",
        "Code (z. B. ABC1234)",
        "Code (ex. ABC1234)",
        "Codice (es. ABC1234)",
        "Код (напр. ABC1234)",
        "კოდი (მაგ. ABC1234)",
        "Codi (p. ex. ABC1234)"
    )

    /**
     * Short button text for the join form.
     */
    fun joinButton(lang: Language) = tr(
        lang,
        "Unirse",
        "Join",
        "Entrar",
        "Beitreten",
        "Rejoindre",
        "Unisciti",
        "Присъедини",
        "შეუერთდი",
        "Unir-me"
    )

    /**
     * Instruction wording, separate from the scanQr label.
     */
    fun scanQrInstruction(lang: Language) = tr(
        lang,
        "Escanea el código QR",
        "Scan the QR code",
        "Digitaliza o código QR",
        "Scanne den QR-Code",
        "Scanne le code QR",
        "Scansiona il codice QR",
        "Сканирай QR кода",
        "დაასკანერე QR კოდი",
        "Escaneja el codi QR"
    )

    /**
     * Explanation text only. Requesting the permission and reacting to a refusal happen outside
     * this object.
     */
    fun cameraPermissionRationale(lang: Language) = tr(
        lang,
        "Necesitamos permiso de cámara para escanear el QR.",
        "We need camera permission to scan the QR.",
        "Precisamos de permissão da câmara para digitalizar o QR.",
        "Wir benötigen Kameraberechtigung, um den QR-Code zu scannen.",
        "Nous avons besoin de l’autorisation de la caméra pour scanner le QR.",
        "Serve il permesso della fotocamera per scansionare il QR.",
        "Нуждаем се от достъп до камерата, за да сканираме QR кода.",
        "QR-ის დასასკანერებლად საჭიროა კამერის ნებართვა.",
        "Necessitem permís de càmera per escanejar el QR."
    )

    /**
     * Button text for the permission request, paired with the rationale above.
     */
    fun grantCameraPermission(lang: Language) = tr(
        lang,
        "Dar Permiso",
        "Grant Permission",
        "Conceder permissão",
        "Erlauben",
        "Autoriser",
        "Concedi permesso",
        "Разреши",
        "დართე ნებართვა",
        "Concedir permís"
    )

    /**
     * Bottom navigation label, shorter than the play buttons above.
     */
    fun navPlay(lang: Language) = tr(
        lang,
        "Jugar",
        "Play",
        "Jogar",
        "Spielen",
        "Jouer",
        "Gioca",
        "Играй",
        "თამაში",
        "Jugar"
    )

    /**
     * Navigation counterpart of selectLanguage, reduced to the bare noun.
     */
    fun navLanguage(lang: Language) = tr(
        lang,
        "Idioma",
        "Language",
        "Idioma",
        "Sprache",
        "Langue",
        "Lingua",
        "Език",
        "ენა",
        "Llengua"
    )

    /**
     * Button label, separate from playOneTeam and playTwoTeams.
     */
    fun createGameButton(lang: Language) = tr(
        lang,
        "Crear partida",
        "Create Game",
        "Criar partida",
        "Spiel erstellen",
        "Créer une partie",
        "Crea partita",
        "Създай игра",
        "შექმენი თამაში",
        "Crear partida"
    )

    /**
     * All nine arguments are the same literal, so the result is the same for every Language.
     */
    fun soloAiButton(lang: Language) = tr(lang, "Solo", "Solo", "Solo", "Solo", "Solo", "Solo", "Solo", "Solo", "Solo")

    /**
     * Uses an indefinite article in most slots, while joinGame uses a definite one. The two are
     * separate texts.
     */
    fun joinGameButton(lang: Language) = tr(
        lang,
        "Unirse a partida",
        "Join Game",
        "Entrar numa partida",
        "Spiel beitreten",
        "Rejoindre une partie",
        "Unisciti a una partita",
        "Присъедини се към игра",
        "შეუერთდი თამაშს",
        "Unir-se a una partida"
    )

    /**
     * Heading above the mode options that follow: oneTeamLabel, twoTeamsLabel and soloAiLabel.
     */
    fun gameModeLabel(lang: Language) = tr(
        lang,
        "Modo de juego",
        "Game mode",
        "Modo de jogo",
        "Spielmodus",
        "Mode de jeu",
        "Modalità di gioco",
        "Режим на игра",
        "თამაშის რეჟიმი",
        "Mode de joc"
    )

    /**
     * Short mode option. playOneTeam holds the longer text with a verb.
     */
    fun oneTeamLabel(lang: Language) = tr(lang, "1 Equipo", "1 Team", "1 Equipa", "1 Team", "1 équipe", "1 squadra", "1 отбор", "1 გუნდი", "1 equip")

    /**
     * Counterpart of oneTeamLabel, again with the count written as a digit.
     */
    fun twoTeamsLabel(lang: Language) = tr(lang, "2 Equipos", "2 Teams", "2 Equipas", "2 Teams", "2 équipes", "2 squadre", "2 отбора", "2 გუნდი", "2 equips")

    /**
     * Same single literal in all nine slots, as in soloAiButton.
     */
    fun soloAiLabel(lang: Language) = tr(lang, "Solo", "Solo", "Solo", "Solo", "Solo", "Solo", "Solo", "Solo", "Solo")

    /**
     * Single-line call, but the same nine-slot order as the multi-line ones.
     */
    fun startGameButton(lang: Language) = tr(lang, "Empezar Partida", "Start Game", "Começar partida", "Spiel starten", "Démarrer la partie", "Avvia partita", "Започни игра", "დაიწყე თამაში", "Començar partida")

    /**
     * The in-game labels from here down to endTurnLabel carry no colon and no number, so any value
     * shown beside them is joined outside this object.
     */
    fun clueLabel(lang: Language) = tr(lang, "Pista", "Clue", "Clue", "Clue", "Clue", "Clue", "Clue", "Clue", "Clue")

    fun guessesLeftLabel(lang: Language) = tr(lang, "Intentos restantes", "Guesses left", "Guesses left", "Guesses left", "Guesses left", "Guesses left", "Guesses left", "Guesses left", "Guesses left")

    fun targetsLeftLabel(lang: Language) = tr(lang, "Objetivos restantes", "Targets left", "Targets left", "Targets left", "Targets left", "Targets left", "Targets left", "Targets left", "Targets left")

    fun failsLeftLabel(lang: Language) = tr(lang, "Fallos restantes", "Fails left", "Fails left", "Fails left", "Fails left", "Fails left", "Fails left", "Fails left", "Fails left")

    fun roundLabel(lang: Language) = tr(lang, "Ronda", "Round", "Round", "Round", "Round", "Round", "Round", "Round", "Round")

    fun soloTimeLabel(lang: Language) = tr(lang, "Tiempo", "Time", "Time", "Time", "Time", "Time", "Time", "Time", "Time")

    /**
     * Heading, with leaderboardEmpty as the text shown when there is nothing to list.
     */
    fun leaderboardTitle(lang: Language) = tr(lang, "Ranking", "Ranking", "Ranking", "Ranking", "Ranking", "Ranking", "Ranking", "Ranking", "Ranking")

    fun leaderboardEmpty(lang: Language) = tr(lang, "Sin ranking todavía", "No ranking yet", "No ranking yet", "No ranking yet", "No ranking yet", "No ranking yet", "No ranking yet", "No ranking yet", "No ranking yet")

    fun leaderboardNamePromptTitle(lang: Language) = tr(lang, "Nombre para el ranking", "Name for ranking", "Name for ranking", "Name for ranking", "Name for ranking", "Name for ranking", "Name for ranking", "Name for ranking", "Name for ranking")

    /**
     * The 12-character limit exists only as text here. Nothing in this object counts or trims a
     * name.
     */
    fun leaderboardNamePromptMessage(lang: Language) = tr(lang, "Introduce tu nombre (máx. 12 caracteres)", "Enter your name (max 12 chars)", "Enter your name (max 12 chars)", "Enter your name (max 12 chars)", "Enter your name (max 12 chars)", "Enter your name (max 12 chars)", "Enter your name (max 12 chars)", "Enter your name (max 12 chars)", "Enter your name (max 12 chars)")

    /**
     * Input hint for the name field. leaderboardNameSave and leaderboardNameSkip give the dialog's
     * two buttons.
     */
    fun leaderboardNamePlaceholder(lang: Language) = tr(lang, "Tu nombre", "Your name", "Your name", "Your name", "Your name", "Your name", "Your name", "Your name", "Your name")

    fun leaderboardNameSave(lang: Language) = tr(lang, "Guardar", "Save", "Save", "Save", "Save", "Save", "Save", "Save", "Save")

    fun leaderboardNameSkip(lang: Language) = tr(lang, "Ahora no", "Not now", "Not now", "Not now", "Not now", "Not now", "Not now", "Not now", "Not now")

    /**
     * Button text, with no turn state consulted here.
     */
    fun endTurnLabel(lang: Language) = tr(lang, "Terminar turno", "End turn", "End turn", "End turn", "End turn", "End turn", "End turn", "End turn", "End turn")

    /**
     * Title of a prompt whose message and action come from the next two functions. Each is a
     * separate call that should receive the same Language.
     */
    fun soloLanguageWarningTitle(lang: Language) = tr(
        lang,
        "Idioma no disponible",
        "Language not supported",
        "Language not supported",
        "Language not supported",
        "Language not supported",
        "Language not supported",
        "Language not supported",
        "Language not supported",
        "Language not supported"
    )

    /**
     * Only the warning text lives here. This object compares the Language against no allowed set;
     * it just returns the slot selected.
     */
    fun soloLanguageWarningMessage(lang: Language) = tr(
        lang,
        "El modo Solo IA solo está disponible en español o inglés. Cambia el idioma para continuar.",
        "Solo AI is only available in Spanish or English. Change language to continue.",
        "Solo AI is only available in Spanish or English. Change language to continue.",
        "Solo AI is only available in Spanish or English. Change language to continue.",
        "Solo AI is only available in Spanish or English. Change language to continue.",
        "Solo AI is only available in Spanish or English. Change language to continue.",
        "Solo AI is only available in Spanish or English. Change language to continue.",
        "Solo AI is only available in Spanish or English. Change language to continue.",
        "Solo AI is only available in Spanish or English. Change language to continue."
    )

    /**
     * Action button for the warning prompt above.
     */
    fun changeLanguageAction(lang: Language) = tr(
        lang,
        "Cambiar idioma",
        "Change language",
        "Change language",
        "Change language",
        "Change language",
        "Change language",
        "Change language",
        "Change language",
        "Change language"
    )

    /**
     * A single word with no surrounding spaces, so anything joining two choices with it must add
     * the spacing.
     */
    fun orLabel(lang: Language) = tr(lang, "o", "or", "ou", "oder", "ou", "o", "или", "ან", "o")

    /**
     * Dialog title. endGameMessage gives its body and confirm gives its confirm button.
     */
    fun endGameTitle(lang: Language) = tr(
        lang,
        "Terminar partida",
        "End game",
        "Terminar partida",
        "Spiel beenden",
        "Terminer la partie",
        "Termina partita",
        "Приключи играта",
        "დაასრულე თამაში",
        "Acabar partida"
    )

    /**
     * Returns only the warning. This object performs no deletion and no network action.
     */
    fun endGameMessage(lang: Language) = tr(
        lang,
        "¿Estás seguro de que quieres terminar la partida? Se eliminará para todos los jugadores.",
        "Are you sure you want to end the game? It will be deleted for all players.",
        "Tens a certeza de que queres terminar a partida? Será eliminada para todos os jogadores.",
        "Bist du sicher, dass du das Spiel beenden möchtest? Es wird für alle Spieler gelöscht.",
        "Es-tu sûr de vouloir terminer la partie ? Elle sera supprimée pour tous les joueurs.",
        "Sei sicuro di voler terminare la partita? Verrà eliminata per tutti i giocatori.",
        "Сигурен ли си, че искаш да приключиш играта? Тя ще бъде изтрита за всички играчи.",
        "დარწმუნებული ხარ, რომ გსურს თამაშის დასრულება? ის წაიშლება ყველა მოთამაშისთვის.",
        "Estàs segur que vols acabar la partida? S'eliminarà per a tots els jugadors."
    )

    /**
     * Title of the exit dialog, separate from endGameTitle.
     */
    fun exitGameTitle(lang: Language) = tr(
        lang,
        "Salir de la partida",
        "Exit game",
        "Sair da partida",
        "Spiel verlassen",
        "Quitter la partie",
        "Esci dalla partita",
        "Напусни играта",
        "გადი თამაშიდან",
        "Sortir de la partida"
    )

    /**
     * Warning text only; leaving the screen has no effect here.
     */
    fun exitGameMessage(lang: Language) = tr(
        lang,
        "Si sales de esta pantalla, la partida se dará por terminada.",
        "If you leave this screen, the game will end.",
        "Se saíres deste ecrã, a partida será dada como terminada.",
        "Wenn du diesen Bildschirm verlässt, wird das Spiel beendet.",
        "Si tu quittes cet écran, la partie se terminera.",
        "Se esci da questa schermata, la partita finirà.",
        "Ако излезеш от този екран, играта ще приключи.",
        "თუ ამ ეკრანიდან გახვალ, თამაში დასრულდება.",
        "Si surts d'aquesta pantalla, la partida es donarà per acabada."
    )

    /**
     * Generic title, used with messages such as joinGameErrorMessage.
     */
    fun errorTitle(lang: Language) = tr(
        lang,
        "Error",
        "Error",
        "Erro",
        "Fehler",
        "Erreur",
        "Errore",
        "Грешка",
        "შეცდომა",
        "Error"
    )

    /**
     * Negative button text, separate from close and back.
     */
    fun cancel(lang: Language) = tr(
        lang,
        "Cancelar",
        "Cancel",
        "Cancelar",
        "Abbrechen",
        "Annuler",
        "Annulla",
        "Отказ",
        "გაუქმება",
        "Cancel·lar"
    )

    /**
     * Despite the name, every slot holds a verb for ending, such as "End" in the en slot, not a
     * general yes. Reusing it for another kind of confirmation would show that wording.
     */
    fun confirm(lang: Language) = tr(
        lang,
        "Terminar",
        "End",
        "Terminar",
        "Beenden",
        "Terminer",
        "Termina",
        "Приключи",
        "დასრულება",
        "Acabar"
    )

    /**
     * Neutral continue verb, distinct from resumeGame and deepLinkContinueCurrent.
     */
    fun continueGame(lang: Language) = tr(
        lang,
        "Continuar",
        "Continue",
        "Continuar",
        "Weiter",
        "Continuer",
        "Continua",
        "Продължи",
        "გაგრძელება",
        "Continuar"
    )

    /**
     * Dismiss wording for dialogs, distinct from cancel.
     */
    fun close(lang: Language) = tr(
        lang,
        "Cerrar",
        "Close",
        "Fechar",
        "Schließen",
        "Fermer",
        "Chiudi",
        "Затвори",
        "დახურვა",
        "Tancar"
    )

    /**
     * Navigation back label.
     */
    fun back(lang: Language) = tr(
        lang,
        "Atrás",
        "Back",
        "Voltar",
        "Zurück",
        "Retour",
        "Indietro",
        "Назад",
        "უკან",
        "Enrere"
    )

    /**
     * Bare verb. shareGameTitle and shareLinkLabel hold the longer forms.
     */
    fun share(lang: Language) = tr(
        lang,
        "Compartir",
        "Share",
        "Partilhar",
        "Teilen",
        "Partager",
        "Condividi",
        "Сподели",
        "გაზიარება",
        "Compartir"
    )

    /**
     * Label for switching modes. The modes themselves are not named here.
     */
    fun toggleMode(lang: Language) = tr(
        lang,
        "Cambiar modo",
        "Toggle mode",
        "Mudar modo",
        "Modus wechseln",
        "Changer de mode",
        "Cambia modalità",
        "Смени режим",
        "რეჟიმის შეცვლა",
        "Canviar mode"
    )

    /**
     * Title for the host-ended notice, paired with sessionEndedMessage.
     */
    fun sessionEndedTitle(lang: Language) = tr(
        lang,
        "Partida Finalizada",
        "Game ended",
        "Partida terminada",
        "Spiel beendet",
        "Partie terminée",
        "Partita terminata",
        "Играта приключи",
        "თამაში დასრულდა",
        "Partida finalitzada"
    )

    /**
     * Several slots contain an apostrophe; the fr slot uses ’ and the others use ', so the
     * characters differ between languages.
     */
    fun sessionEndedMessage(lang: Language) = tr(
        lang,
        "El anfitrión ha terminado la partida.",
        "The host has ended the game.",
        "O anfitrião terminou a partida.",
        "Der Host hat das Spiel beendet.",
        "L’hôte a terminé la partie.",
        "L'host ha terminato la partita.",
        "Хостът приключи играта.",
        "მასპინძელმა დაასრულა თამაში.",
        "L'amfitrió ha acabat la partida."
    )

    fun ok(lang: Language) = "OK"

    /**
     * The es slot's capitalisation differs from startNewGameLabel ("Nueva partida" here, "Nueva
     * Partida" there), so the two are not interchangeable.
     */
    fun deepLinkPromptTitle(lang: Language) = tr(
        lang,
        "Nueva partida",
        "New game",
        "Nova partida",
        "Neues Spiel",
        "Nouvelle partie",
        "Nuova partita",
        "Нова игра",
        "ახალი თამაში",
        "Nova partida"
    )

    /**
     * Names two options, which match deepLinkContinueCurrent and deepLinkJoinNew below. Any change
     * to the wording of the options should be made in both places.
     */
    fun deepLinkPromptMessage(lang: Language) = tr(
        lang,
        "Has abierto un enlace a otra partida. ¿Quieres continuar en la actual o unirte a la nueva?",
        "You opened a link to another game. Do you want to continue in the current one or join the new one?",
        "Abriste um link para outra partida. Queres continuar na atual ou entrar na nova?",
        "Du hast einen Link zu einem anderen Spiel geöffnet. Möchtest du im aktuellen bleiben oder dem neuen beitreten?",
        "Tu as ouvert un lien vers une autre partie. Veux-tu continuer celle-ci ou rejoindre la nouvelle ?",
        "Hai aperto un link a un'altra partita. Vuoi continuare questa o unirti alla nuova?",
        "Отвори линк към друга игра. Искаш ли да продължиш текущата или да се присъединиш към новата?",
        "გახსენი ბმული სხვა თამაშზე. გსურს მიმდინარე თამაშის გაგრძელება თუ ახალში გაწევრიანება?",
        "Has obert un enllaç a una altra partida. Vols continuar a l'actual o unir-te a la nova?"
    )

    /**
     * First of the two choice labels for the deep-link prompt.
     */
    fun deepLinkContinueCurrent(lang: Language) = tr(
        lang,
        "Continuar esta partida",
        "Continue this game",
        "Continuar esta partida",
        "Dieses Spiel fortsetzen",
        "Continuer cette partie",
        "Continua questa partita",
        "Продължи тази игра",
        "ამ თამაშის გაგრძელება",
        "Continuar aquesta partida"
    )

    /**
     * Second choice label. The first-person form in the es and ca slots differs from joinButton.
     */
    fun deepLinkJoinNew(lang: Language) = tr(
        lang,
        "Unirme a la nueva",
        "Join the new one",
        "Entrar na nova",
        "Dem neuen beitreten",
        "Rejoindre la nouvelle",
        "Unisciti alla nuova",
        "Присъедини се към новата",
        "ახალში გაწევრიანება",
        "Unir-me a la nova"
    )

    /**
     * Body text shown with errorTitle. No cause or detail is added to it here.
     */
    fun joinGameErrorMessage(lang: Language) = tr(
        lang,
        "Error al unirse a la partida",
        "Error joining the game",
        "Erro ao entrar na partida",
        "Fehler beim Beitreten",
        "Erreur lors de la connexion à la partie",
        "Errore durante l’accesso alla partita",
        "Грешка при присъединяване към играта",
        "თამაშში გაწევრიანების შეცდომა",
        "Error en unir-se a la partida"
    )

    /**
     * Title of the prompt about an existing game. activeSessionAlertMessage and goToGame complete
     * it.
     */
    fun activeSessionAlertTitle(lang: Language) = tr(
        lang,
        "Partida en curso",
        "Game in progress",
        "Partida em curso",
        "Spiel läuft",
        "Partie en cours",
        "Partita in corso",
        "Игра в ход",
        "მიმდინარე თამაში",
        "Partida en curs"
    )

    /**
     * Question text, answered by goToGame or a dismiss button.
     */
    fun activeSessionAlertMessage(lang: Language) = tr(
        lang,
        "Tienes una partida activa. ¿Quieres ir a ella?",
        "You have an active game. Do you want to go to it?",
        "Tens uma partida ativa. Queres ir para ela?",
        "Du hast ein aktives Spiel. Möchtest du dorthin wechseln?",
        "Tu as une partie active. Veux-tu y aller ?",
        "Hai una partita attiva. Vuoi andarci?",
        "Имаш активна игра. Искаш ли да отидеш към нея?",
        "გაქვს აქტიური თამაში. გსურს მასზე გადასვლა?",
        "Tens una partida activa. Vols anar-hi?"
    )

    /**
     * Action button for the prompt above.
     */
    fun goToGame(lang: Language) = tr(
        lang,
        "Ir a la partida",
        "Go to game",
        "Ir para a partida",
        "Zum Spiel",
        "Aller à la partie",
        "Vai alla partita",
        "Към играта",
        "თამაშზე გადასვლა",
        "Anar a la partida"
    )

    /**
     * Heading of the result summary, whose category labels follow.
     */
    fun summaryTitle(lang: Language) = tr(
        lang,
        "Resultado",
        "Result",
        "Resultado",
        "Ergebnis",
        "Résultat",
        "Risultato",
        "Резултат",
        "შედეგი",
        "Resultat"
    )

    /**
     * Category label for one side's words. teamRedWords is its counterpart, and teamWords is the
     * single-team form.
     */
    fun teamBlueWords(lang: Language) = tr(
        lang,
        "Palabras del equipo azul",
        "Blue team words",
        "Palavras da equipa azul",
        "Wörter des blauen Teams",
        "Mots de l'équipe bleue",
        "Parole della squadra blu",
        "Думи на синия отбор",
        "ლურჯი გუნდის სიტყვები",
        "Paraules de l'equip blau"
    )

    /**
     * Counterpart of teamBlueWords, with the colour word changed in each slot.
     */
    fun teamRedWords(lang: Language) = tr(
        lang,
        "Palabras del equipo rojo",
        "Red team words",
        "Palavras da equipa vermelha",
        "Wörter des roten Teams",
        "Mots de l'équipe rouge",
        "Parole della squadra rossa",
        "Думи на червения отбор",
        "წითელი გუნდის სიტყვები",
        "Paraules de l'equip vermell"
    )

    /**
     * Team label without a colour, in the same slot order.
     */
    fun teamWords(lang: Language) = tr(
        lang,
        "Palabras del equipo",
        "Team words",
        "Palavras da equipa",
        "Teamwörter",
        "Mots de l'équipe",
        "Parole della squadra",
        "Думи на отбора",
        "გუნდის სიტყვები",
        "Paraules de l'equip"
    )

    /**
     * Category for neutral words in the summary.
     */
    fun neutralWords(lang: Language) = tr(
        lang,
        "Palabras neutrales",
        "Neutral words",
        "Palavras neutras",
        "Neutrale Wörter",
        "Mots neutres",
        "Parole neutrali",
        "Неутрални думи",
        "ნეიტრალური სიტყვები",
        "Paraules neutrals"
    )

    /**
     * The wording differs by slot: several slots say black word while en, de, fr and it use
     * assassin, so the terms are not uniform across languages.
     */
    fun assassinWord(lang: Language) = tr(
        lang,
        "Palabra negra",
        "Assassin word",
        "Palavra preta",
        "Assassinenwort",
        "Mot assassin",
        "Parola assassina",
        "Черна дума",
        "შავი სიტყვა",
        "Paraula negra"
    )

    /**
     * Button for starting over, with the same words as deepLinkPromptTitle but capitalised
     * differently in the es slot.
     */
    fun startNewGameLabel(lang: Language) = tr(
        lang,
        "Nueva Partida",
        "New Game",
        "Nova partida",
        "Neues Spiel",
        "Nouvelle partie",
        "Nuova partita",
        "Нова игра",
        "ახალი თამაში",
        "Nova partida"
    )

    /**
     * Complete exclamation for one side's win. The caller picks between this and winnerRed.
     */
    fun winnerBlue(lang: Language) = tr(
        lang,
        "¡Equipo Azul Gana!",
        "Blue Team Wins!",
        "A equipa azul vence!",
        "Blaues Team gewinnt!",
        "L'équipe bleue gagne !",
        "La squadra blu vince!",
        "Синият отбор печели!",
        "ლურჯი გუნდი იმარჯვებს!",
        "Guanya l'equip blau!"
    )

    /**
     * Counterpart of winnerBlue.
     */
    fun winnerRed(lang: Language) = tr(
        lang,
        "¡Equipo Rojo Gana!",
        "Red Team Wins!",
        "A equipa vermelha vence!",
        "Rotes Team gewinnt!",
        "L'équipe rouge gagne !",
        "La squadra rossa vince!",
        "Червеният отбор печели!",
        "წითელი გუნდი იმარჯვებს!",
        "Guanya l'equip vermell!"
    )

    /**
     * Result text for a single-player win, with soloLose as the other outcome.
     */
    fun soloWin(lang: Language) = tr(lang, "¡Has ganado!", "You win!", "You win!", "You win!", "You win!", "You win!", "You win!", "You win!", "You win!")

    /**
     * Note that this one has no exclamation mark in any slot, unlike soloWin.
     */
    fun soloLose(lang: Language) = tr(lang, "Has perdido", "You lose", "You lose", "You lose", "You lose", "You lose", "You lose", "You lose", "You lose")

    /**
     * Standalone ending text, distinct from the gameOverWinner prefix.
     */
    fun gameOver(lang: Language) = tr(
        lang,
        "¡Juego Terminado!",
        "Game over!",
        "Jogo terminado!",
        "Spiel beendet!",
        "Partie terminée !",
        "Gioco finito!",
        "Край на играта!",
        "თამაში დასრულდა!",
        "Joc acabat!"
    )

    /**
     * The parenthesised demo marker is part of each literal, so it appears in every language.
     */
    fun qrSimulatorTitle(lang: Language) = tr(
        lang,
        "Simulador de Escáner QR (Demo)",
        "QR Scanner Simulator (Demo)",
        "Simulador de leitor QR (Demo)",
        "QR-Scanner-Simulator (Demo)",
        "Simulateur de scanner QR (Démo)",
        "Simulatore scanner QR (Demo)",
        "Симулатор на QR скенер (Демо)",
        "QR სკანერის სიმულატორი (დემო)",
        "Simulador d'escàner QR (Demo)"
    )

    /**
     * Ends in a colon for a value placed after it. The fr slot has a space before the colon.
     */
    fun simulateScan(lang: Language) = tr(
        lang,
        "Simular Escaneo:",
        "Simulate scan:",
        "Simular leitura:",
        "Scan simulieren:",
        "Simuler le scan :",
        "Simula scansione:",
        "Симулирай сканиране:",
        "სკანის სიმულაცია:",
        "Simular escaneig:"
    )

    /**
     * Title of the settings screen, separate from the language titles.
     */
    fun settingsTitle(lang: Language) = tr(lang, "Configuración", "Settings", "Definições", "Einstellungen", "Réglages", "Impostazioni", "Настройки", "პარამეტრები", "Configuració")

    /**
     * Differs slightly from selectLanguage in several slots, so each text is used only where its
     * function is called.
     */
    fun selectLanguageTitle(lang: Language) = tr(lang, "Selecciona Idioma", "Select Language", "Seleciona idioma", "Sprache auswählen", "Choisir la langue", "Seleziona lingua", "Избери език", "ენის არჩევა", "Selecciona llengua")

    /**
     * Label only. No link or document reference is held in this object.
     */
    fun privacyPolicyTitle(lang: Language) = tr(
        lang,
        "Política de privacidad",
        "Privacy Policy",
        "Política de privacidade",
        "Datenschutzerklärung",
        "Politique de confidentialité",
        "Informativa sulla privacy",
        "Политика за поверителност",
        "კონფიდენციალურობის პოლიტიკა",
        "Política de privacitat"
    )

    /**
     * Label only. The version value is supplied elsewhere and shown beside it.
     */
    fun appVersionTitle(lang: Language) = tr(
        lang,
        "Versión de la app",
        "App version",
        "Versão da app",
        "App-Version",
        "Version de l'app",
        "Versione dell'app",
        "Версия на приложението",
        "აპის ვერსია",
        "Versió de l'app"
    )

    /**
     * Title form, separate from share and shareLinkLabel.
     */
    fun shareGameTitle(lang: Language) = tr(
        lang,
        "Compartir Partida",
        "Share Game",
        "Partilhar partida",
        "Spiel teilen",
        "Partager la partie",
        "Condividi partita",
        "Сподели игра",
        "თამაშის გაზიარება",
        "Compartir partida"
    )

    /**
     * Button text for sharing the link, distinct from the share title.
     */
    fun shareLinkLabel(lang: Language) = tr(
        lang,
        "Compartir Enlace",
        "Share Link",
        "Partilhar link",
        "Link teilen",
        "Partager le lien",
        "Condividi link",
        "Сподели линк",
        "ბმულის გაზიარება",
        "Compartir enllaç"
    )

    /**
     * Single-line call like the short labels above, with the same nine-slot order.
     */
    fun qrCodeContentDescription(lang: Language) = tr(lang, "Código QR", "QR Code", "Código QR", "QR-Code", "Code QR", "Codice QR", "QR код", "QR კოდი", "Codi QR")

    /**
     * Label passed along with copied text, separate from linkCopied, which confirms the copy.
     */
    fun gameLinkClipboardLabel(lang: Language) = tr(
        lang,
        "Enlace de partida",
        "Game link",
        "Link da partida",
        "Spiel-Link",
        "Lien de la partie",
        "Link della partita",
        "Линк към играта",
        "თამაშის ბმული",
        "Enllaç de la partida"
    )

    /**
     * Confirmation text, with no link content included.
     */
    fun linkCopied(lang: Language) = tr(
        lang,
        "Enlace copiado",
        "Link copied",
        "Link copiado",
        "Link kopiert",
        "Lien copié",
        "Link copiato",
        "Линкът е копиран",
        "ბმული დაკოპირდა",
        "Enllaç copiat"
    )

    /**
     * The only function here with an extra argument. All nine templates are built with link before
     * tr picks one, so link is placed, as given, after the colon and space of whichever template
     * is chosen. Trace: with Language.EN the result is the en template, ending in ": " followed by
     * the link.
     */
    fun joinGameShareMessage(lang: Language, link: String) = tr(
        lang,
        "Únete a mi partida de Código Secreto: $link",
        "Join my Secret Code game: $link",
        "Junta-te ao meu jogo Secret Code: $link",
        "Tritt meinem Secret Code-Spiel bei: $link",
        "Rejoins ma partie de Secret Code : $link",
        "Unisciti alla mia partita di Secret Code: $link",
        "Присъедини се към моята игра Secret Code: $link",
        "შემოუერთდი ჩემს Secret Code თამაშს: $link",
        "Uneix-te a la meva partida de Secret Code: $link"
    )

    /**
     * Two independent Language inputs: language chooses which name to return, and lang chooses the
     * language it is written in. Both are matched exhaustively, so all 81 pairs have a text.
     */
    fun languageName(language: Language, lang: Language): String {
        // Used as a value with no else branch, so it compiles only while every Language entry has
        // a row here.
        return when (language) {
            // Trace: languageName(Language.ES, Language.EN) takes this row, then tr picks the en
            // slot and returns "Spanish".
            Language.ES -> tr(lang, "Español", "Spanish", "Espanhol", "Spanisch", "Espagnol", "Spagnolo", "Испански", "ესპანური", "Espanyol")
            Language.EN -> tr(lang, "Inglés", "English", "Inglês", "Englisch", "Anglais", "Inglese", "Английски", "ინგლისური", "Anglès")
            Language.PT -> tr(lang, "Portugués", "Portuguese", "Português", "Portugiesisch", "Portugais", "Portoghese", "Португалски", "პორტუგალიური", "Portuguès")
            // Trace: languageName(Language.DE, Language.FR) returns "Allemand". When both
            // arguments match, as in (Language.DE, Language.DE), the result is "Deutsch", the
            // row's entry in its own slot.
            Language.DE -> tr(lang, "Alemán", "German", "Alemão", "Deutsch", "Allemand", "Tedesco", "Немски", "გერმანული", "Alemany")
            Language.FR -> tr(lang, "Francés", "French", "Francês", "Französisch", "Français", "Francese", "Френски", "ფრანგული", "Francès")
            Language.IT -> tr(lang, "Italiano", "Italian", "Italiano", "Italienisch", "Italien", "Italiano", "Италиански", "იტალიური", "Italià")
            Language.BG -> tr(lang, "Búlgaro", "Bulgarian", "Búlgaro", "Bulgarisch", "Bulgare", "Bulgaro", "Български", "ბულგარული", "Búlgar")
            Language.KA -> tr(lang, "Georgiano", "Georgian", "Georgiano", "Georgisch", "Géorgien", "Georgiano", "Грузински", "ქართული", "Georgià")
            // Last row. Each row's nine texts follow the same slot order as tr's parameters, so a
            // new language needs a new row and a new column in every row.
            Language.CA -> tr(lang, "Catalán", "Catalan", "Catalão", "Katalanisch", "Catalan", "Catalano", "Каталонски", "კატალანური", "Català")
        }
    }
}
