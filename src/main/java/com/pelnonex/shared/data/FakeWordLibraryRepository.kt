/*
 * Serves a fixed, in-memory catalogue of word libraries through the WordLibraryRepository
 * interface, with no storage, network or loading step behind it. One private list is built when an
 * instance is created and both query methods read only from it. It holds nine libraries, one each
 * for ES, EN, PT, DE, FR, IT, BG, KA and CA. A caller passes a Language, the list is filtered to
 * the libraries whose language equals it, and the result is wrapped in a newly created StateFlow.
 * Nothing ever changes the list, so repeated calls for one language return equal contents, and the
 * methods may be called in any order and any number of times.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.WordLibrary
import com.pelnonex.shared.domain.WordLibraryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds no mutable state apart from the read-only list, so one instance can serve several callers
 * with no setup or teardown. Each library here has a distinct id ("1" to "9") and a distinct
 * language, so a lookup by language in this class matches at most one library. If a second entry
 * were added for a language that already has one, both query methods would return two elements for
 * that language, in the order they are declared.
 */
class FakeWordLibraryRepository : WordLibraryRepository {

    /**
     * Each WordLibrary pairs an id, a display name, a Language and a list of words, and the suffix
     * of each name matches the language it is paired with. The word lists run in parallel across
     * languages, with the same concept at the same position: index 0 is "Perro", "Dog", "Cão",
     * "Hund", "Chien", "Cane", "Куче", "ძაღლი" and "Gos". The Latin and Cyrillic entries start
     * with a capital letter and keep their accents. Some entries contain a space ("Лека атлетика")
     * or a hyphen ("ჭექა-ქუხილი"), so code that splits or compares words should not assume a
     * single plain token. The list is created once per instance with listOf and is never
     * reassigned.
     */
    private val libraries = listOf(
        WordLibrary(
            id = "1", 
            name = "Standard ES", 
            language = Language.ES,
            words = listOf("Perro", "Gato", "Casa", "Árbol", "Coche", "Playa", "Montaña", "Sol", "Luna", "Estrella",
                "Libro", "Música", "Arte", "Ciencia", "Historia", "Tiempo", "Dinero", "Amor", "Paz", "Guerra",
                "Fuego", "Agua", "Aire", "Tierra", "Vida", "Muerte", "Rojo", "Azul", "Verde", "Amarillo",
                "Puente", "Río", "Bosque", "Nube", "Viento", "Tren", "Avión", "Barco", "Mapa", "Reloj",
                "Llave", "Puerta", "Ventana", "Silla", "Mesa", "Cama", "Lápiz", "Papel", "Tijeras", "Botella",
                "Taza", "Teléfono", "Ordenador", "Pantalla", "Teclado", "Ratón", "Cámara", "Jardín", "Flor", "Semilla",
                "Fruta", "Manzana", "Naranja", "Pan", "Queso", "Sal", "Azúcar", "Café", "Té", "Chocolate",
                "Tormenta", "Nieve", "Hielo", "Trueno", "Relámpago", "Volcán", "Desierto", "Isla", "Castillo", "Dragón",
                "Lámpara", "Espejo", "Cuchillo", "Martillo", "Taladro", "Sartén", "Almohada", "Manta", "Sombrero", "Maleta",
                "Cepillo", "Peine", "Jarra", "Cuaderno", "Bicicleta", "Linterna", "Médico", "Enfermera", "Profesor", "Bombero",
                "Policía", "Cocinero", "Ingeniero", "Arquitecto", "Piloto", "Periodista", "Abogado", "Juez", "Astronauta", "Dentista",
                "Veterinario", "Panadero", "León", "Tigre", "Elefante", "Jirafa", "Zorro", "Lobo", "Oso", "Conejo",
                "Tortuga", "Delfín", "Ballena", "Águila", "Búho", "Serpiente", "Caballo", "Vaca", "Ciudad", "Pueblo",
                "Aeropuerto", "Estación", "Hospital", "Museo", "Teatro", "Biblioteca", "Universidad", "Parque", "Estadio", "Restaurante",
                "Hotel", "Mercado", "Iglesia", "Fábrica", "Fútbol", "Baloncesto", "Tenis", "Natación", "Ciclismo", "Atletismo",
                "Béisbol", "Voleibol", "Rugby", "Boxeo", "Golf", "Esquí", "Surf", "Escalada", "Esgrima", "Hockey"
            )
        ),
        WordLibrary(
            id = "2", 
            name = "Standard EN", 
            language = Language.EN,
            words = listOf("Dog", "Cat", "House", "Tree", "Car", "Beach", "Mountain", "Sun", "Moon", "Star",
                "Book", "Music", "Art", "Science", "History", "Time", "Money", "Love", "Peace", "War",
                "Fire", "Water", "Air", "Earth", "Life", "Death", "Red", "Blue", "Green", "Yellow",
                "Bridge", "River", "Forest", "Cloud", "Wind", "Train", "Plane", "Boat", "Map", "Clock",
                "Key", "Door", "Window", "Chair", "Table", "Bed", "Pencil", "Paper", "Scissors", "Bottle",
                "Cup", "Phone", "Computer", "Screen", "Keyboard", "Mouse", "Camera", "Garden", "Flower", "Seed",
                "Fruit", "Apple", "Orange", "Bread", "Cheese", "Salt", "Sugar", "Coffee", "Tea", "Chocolate",
                "Storm", "Snow", "Ice", "Thunder", "Lightning", "Volcano", "Desert", "Island", "Castle", "Dragon",
                "Lamp", "Mirror", "Knife", "Hammer", "Drill", "Skillet", "Pillow", "Blanket", "Hat", "Suitcase",
                "Brush", "Comb", "Jug", "Notebook", "Bicycle", "Flashlight", "Doctor", "Nurse", "Teacher", "Firefighter",
                "Policeman", "Chef", "Engineer", "Architect", "Pilot", "Journalist", "Lawyer", "Judge", "Astronaut", "Dentist",
                "Veterinarian", "Baker", "Lion", "Tiger", "Elephant", "Giraffe", "Fox", "Wolf", "Bear", "Rabbit",
                "Turtle", "Dolphin", "Whale", "Eagle", "Owl", "Snake", "Horse", "Cow", "City", "Town",
                "Airport", "Station", "Hospital", "Museum", "Theater", "Library", "University", "Park", "Stadium", "Restaurant",
                "Hotel", "Market", "Church", "Factory", "Football", "Basketball", "Tennis", "Swimming", "Cycling", "Athletics",
                "Baseball", "Volleyball", "Rugby", "Boxing", "Golf", "Skiing", "Surfing", "Climbing", "Fencing", "Hockey"
            )
        ),
        WordLibrary(
            id = "3", 
            name = "Standard PT", 
            language = Language.PT,
            words = listOf("Cão", "Gato", "Casa", "Árvore", "Carro", "Praia", "Montanha", "Sol", "Lua", "Estrela",
                "Livro", "Música", "Arte", "Ciência", "História", "Tempo", "Dinheiro", "Amor", "Paz", "Guerra",
                "Fogo", "Água", "Ar", "Terra", "Vida", "Morte", "Vermelho", "Azul", "Verde", "Amarelo",
                "Ponte", "Rio", "Floresta", "Nuvem", "Vento", "Comboio", "Avião", "Barco", "Mapa", "Relógio",
                "Chave", "Porta", "Janela", "Cadeira", "Mesa", "Cama", "Lápis", "Papel", "Tesouras", "Garrafa",
                "Chávena", "Telefone", "Computador", "Ecrã", "Teclado", "Rato", "Câmara", "Jardim", "Flor", "Semente",
                "Fruta", "Maçã", "Laranja", "Pão", "Queijo", "Sal", "Açúcar", "Café", "Chá", "Chocolate",
                "Tempestade", "Neve", "Gelo", "Trovão", "Relâmpago", "Vulcão", "Deserto", "Ilha", "Castelo", "Dragão",
                "Lâmpada", "Espelho", "Faca", "Martelo", "Berbequim", "Frigideira", "Almofada", "Manta", "Chapéu", "Mala",
                "Escova", "Pente", "Jarro", "Caderno", "Bicicleta", "Lanterna", "Médico", "Enfermeira", "Professor", "Bombeiro",
                "Polícia", "Cozinheiro", "Engenheiro", "Arquiteto", "Piloto", "Jornalista", "Advogado", "Juiz", "Astronauta", "Dentista",
                "Veterinário", "Padeiro", "Leão", "Tigre", "Elefante", "Girafa", "Raposa", "Lobo", "Urso", "Coelho",
                "Tartaruga", "Golfinho", "Baleia", "Águia", "Coruja", "Serpente", "Cavalo", "Vaca", "Cidade", "Vila",
                "Aeroporto", "Estação", "Hospital", "Museu", "Teatro", "Biblioteca", "Universidade", "Parque", "Estádio", "Restaurante",
                "Hotel", "Mercado", "Igreja", "Fábrica", "Futebol", "Basquetebol", "Ténis", "Natação", "Ciclismo", "Atletismo",
                "Basebol", "Voleibol", "Rugby", "Boxe", "Golfe", "Esqui", "Surf", "Escalada", "Esgrima", "Hóquei"
            )
        ),
        WordLibrary(
            id = "4", 
            name = "Standard DE", 
            language = Language.DE,
            words = listOf("Hund", "Katze", "Haus", "Baum", "Auto", "Strand", "Berg", "Sonne", "Mond", "Stern",
                "Buch", "Musik", "Kunst", "Wissenschaft", "Geschichte", "Zeit", "Geld", "Liebe", "Frieden", "Krieg",
                "Feuer", "Wasser", "Luft", "Erde", "Leben", "Tod", "Rot", "Blau", "Grün", "Gelb",
                "Brücke", "Fluss", "Wald", "Wolke", "Wind", "Zug", "Flugzeug", "Schiff", "Karte", "Uhr",
                "Schlüssel", "Tür", "Fenster", "Stuhl", "Tisch", "Bett", "Bleistift", "Papier", "Schere", "Flasche",
                "Tasse", "Telefon", "Computer", "Bildschirm", "Tastatur", "Maus", "Kamera", "Garten", "Blume", "Samen",
                "Obst", "Apfel", "Orange", "Brot", "Käse", "Salz", "Zucker", "Kaffee", "Tee", "Schokolade",
                "Sturm", "Schnee", "Eis", "Donner", "Blitz", "Vulkan", "Wüste", "Insel", "Schloss", "Drache",
                "Lampe", "Spiegel", "Messer", "Hammer", "Bohrer", "Pfanne", "Kissen", "Decke", "Hut", "Koffer",
                "Bürste", "Kamm", "Krug", "Notizbuch", "Fahrrad", "Taschenlampe", "Arzt", "Krankenschwester", "Lehrer", "Feuerwehrmann",
                "Polizist", "Koch", "Ingenieur", "Architekt", "Pilot", "Journalist", "Anwalt", "Richter", "Astronaut", "Zahnarzt",
                "Tierarzt", "Bäcker", "Löwe", "Tiger", "Elefant", "Giraffe", "Fuchs", "Wolf", "Bär", "Kaninchen",
                "Schildkröte", "Delfin", "Wal", "Adler", "Eule", "Schlange", "Pferd", "Kuh", "Stadt", "Dorf",
                "Flughafen", "Bahnhof", "Krankenhaus", "Museum", "Theater", "Bibliothek", "Universität", "Park", "Stadion", "Restaurant",
                "Hotel", "Markt", "Kirche", "Fabrik", "Fußball", "Basketball", "Tennis", "Schwimmen", "Radsport", "Leichtathletik",
                "Baseball", "Volleyball", "Rugby", "Boxen", "Golf", "Skifahren", "Surfen", "Klettern", "Fechten", "Hockey"
            )
        ),
        WordLibrary(
            id = "5", 
            name = "Standard FR", 
            language = Language.FR,
            words = listOf("Chien", "Chat", "Maison", "Arbre", "Voiture", "Plage", "Montagne", "Soleil", "Lune", "Étoile",
                "Livre", "Musique", "Art", "Science", "Histoire", "Temps", "Argent", "Amour", "Paix", "Guerre",
                "Feu", "Eau", "Air", "Terre", "Vie", "Mort", "Rouge", "Bleu", "Vert", "Jaune",
                "Pont", "Rivière", "Forêt", "Nuage", "Vent", "Train", "Avion", "Bateau", "Carte", "Horloge",
                "Clé", "Porte", "Fenêtre", "Chaise", "Table", "Lit", "Crayon", "Papier", "Ciseaux", "Bouteille",
                "Tasse", "Téléphone", "Ordinateur", "Écran", "Clavier", "Souris", "Caméra", "Jardin", "Fleur", "Graine",
                "Fruit", "Pomme", "Orange", "Pain", "Fromage", "Sel", "Sucre", "Café", "Thé", "Chocolat",
                "Tempête", "Neige", "Glace", "Tonnerre", "Éclair", "Volcan", "Désert", "Île", "Château", "Dragon",
                "Lampe", "Miroir", "Couteau", "Marteau", "Perceuse", "Poêle", "Oreiller", "Couverture", "Chapeau", "Valise",
                "Brosse", "Peigne", "Pichet", "Cahier", "Vélo", "Torche", "Médecin", "Infirmière", "Professeur", "Pompier",
                "Policier", "Cuisinier", "Ingénieur", "Architecte", "Pilote", "Journaliste", "Avocat", "Juge", "Astronaute", "Dentiste",
                "Vétérinaire", "Boulanger", "Lion", "Tigre", "Éléphant", "Girafe", "Renard", "Loup", "Ours", "Lapin",
                "Tortue", "Dauphin", "Baleine", "Aigle", "Hibou", "Serpent", "Cheval", "Vache", "Ville", "Village",
                "Aéroport", "Gare", "Hôpital", "Musée", "Théâtre", "Bibliothèque", "Université", "Parc", "Stade", "Restaurant",
                "Hôtel", "Marché", "Église", "Usine", "Football", "Basket", "Tennis", "Natation", "Cyclisme", "Athlétisme",
                "Baseball", "Volley", "Rugby", "Boxe", "Golf", "Ski", "Surf", "Escalade", "Escrime", "Hockey"
            )
        ),
        WordLibrary(
            id = "6", 
            name = "Standard IT", 
            language = Language.IT,
            words = listOf("Cane", "Gatto", "Casa", "Albero", "Auto", "Spiaggia", "Montagna", "Sole", "Luna", "Stella",
                "Libro", "Musica", "Arte", "Scienza", "Storia", "Tempo", "Denaro", "Amore", "Pace", "Guerra",
                "Fuoco", "Acqua", "Aria", "Terra", "Vita", "Morte", "Rosso", "Blu", "Verde", "Giallo",
                "Ponte", "Fiume", "Foresta", "Nuvola", "Vento", "Treno", "Aereo", "Barca", "Mappa", "Orologio",
                "Chiave", "Porta", "Finestra", "Sedia", "Tavolo", "Letto", "Matita", "Carta", "Forbici", "Bottiglia",
                "Tazza", "Telefono", "Computer", "Schermo", "Tastiera", "Mouse", "Fotocamera", "Giardino", "Fiore", "Seme",
                "Frutta", "Mela", "Arancia", "Pane", "Formaggio", "Sale", "Zucchero", "Caffè", "Tè", "Cioccolato",
                "Tempesta", "Neve", "Ghiaccio", "Tuono", "Fulmine", "Vulcano", "Deserto", "Isola", "Castello", "Drago",
                "Lampada", "Specchio", "Coltello", "Martello", "Trapano", "Padella", "Cuscino", "Coperta", "Cappello", "Valigia",
                "Spazzola", "Pettine", "Brocca", "Quaderno", "Bicicletta", "Torcia", "Medico", "Infermiera", "Insegnante", "Pompiere",
                "Poliziotto", "Cuoco", "Ingegnere", "Architetto", "Pilota", "Giornalista", "Avvocato", "Giudice", "Astronauta", "Dentista",
                "Veterinario", "Fornaio", "Leone", "Tigre", "Elefante", "Giraffa", "Volpe", "Lupo", "Orso", "Coniglio",
                "Tartaruga", "Delfino", "Balena", "Aquila", "Gufo", "Serpente", "Cavallo", "Mucca", "Città", "Paese",
                "Aeroporto", "Stazione", "Ospedale", "Museo", "Teatro", "Biblioteca", "Università", "Parco", "Stadio", "Ristorante",
                "Hotel", "Mercato", "Chiesa", "Fabbrica", "Calcio", "Basket", "Tennis", "Nuoto", "Ciclismo", "Atletica",
                "Baseball", "Pallavolo", "Rugby", "Boxe", "Golf", "Sci", "Surf", "Arrampicata", "Scherma", "Hockey"
            )
        ),
        WordLibrary(
            id = "7", 
            name = "Standard BG", 
            language = Language.BG,
            words = listOf("Куче", "Котка", "Къща", "Дърво", "Кола", "Плаж", "Планина", "Слънце", "Луна", "Звезда",
                "Книга", "Музика", "Изкуство", "Наука", "История", "Време", "Пари", "Любов", "Мир", "Война",
                "Огън", "Вода", "Въздух", "Земя", "Живот", "Смърт", "Червено", "Синьо", "Зелено", "Жълто",
                "Мост", "Река", "Гора", "Облак", "Вятър", "Влак", "Самолет", "Кораб", "Карта", "Часовник",
                "Ключ", "Врата", "Прозорец", "Стол", "Маса", "Легло", "Молив", "Хартия", "Ножици", "Бутилка",
                "Чаша", "Телефон", "Компютър", "Екран", "Клавиатура", "Мишка", "Камера", "Градина", "Цвете", "Семе",
                "Плод", "Ябълка", "Портокал", "Хляб", "Сирене", "Сол", "Захар", "Кафе", "Чай", "Шоколад",
                "Буря", "Сняг", "Лед", "Гръм", "Мълния", "Вулкан", "Пустиня", "Остров", "Замък", "Дракон",
                "Лампа", "Огледало", "Нож", "Чук", "Бормашина", "Тиган", "Възглавница", "Одеяло", "Шапка", "Куфар",
                "Четка", "Гребен", "Кана", "Тетрадка", "Велосипед", "Фенер", "Лекар", "Медсестра", "Учител", "Пожарникар",
                "Полицай", "Готвач", "Инженер", "Архитект", "Пилот", "Журналист", "Адвокат", "Съдия", "Астронавт", "Зъболекар",
                "Ветеринар", "Пекар", "Лъв", "Тигър", "Слон", "Жираф", "Лисица", "Вълк", "Мечка", "Заек",
                "Костенурка", "Делфин", "Кит", "Орел", "Бухал", "Змия", "Кон", "Крава", "Град", "Село",
                "Летище", "Гара", "Болница", "Музей", "Театър", "Библиотека", "Университет", "Парк", "Стадион", "Ресторант",
                "Хотел", "Пазар", "Църква", "Фабрика", "Футбол", "Баскетбол", "Тенис", "Плуване", "Колоездене", "Лека атлетика",
                "Бейзбол", "Волейбол", "Ръгби", "Бокс", "Голф", "Ски", "Сърф", "Катерене", "Фехтовка", "Хокей"
            )
        ),
        WordLibrary(
            id = "8", 
            name = "Standard KA", 
            language = Language.KA,
            words = listOf("ძაღლი", "კატა", "სახლი", "ხე", "მანქანა", "პლაჟი", "მთა", "მზე", "მთვარე", "ვარსკვლავი",
                "წიგნი", "მუსიკა", "ხელოვნება", "მეცნიერება", "ისტორია", "დრო", "ფული", "სიყვარული", "მშვიდობა", "ომი",
                "ცეცხლი", "წყალი", "ჰაერი", "მიწა", "სიცოცხლე", "სიკვდილი", "წითელი", "ლურჯი", "მწვანე", "ყვითელი",
                "ხიდი", "მდინარე", "ტყე", "ღრუბელი", "ქარი", "მატარებელი", "თვითმფრინავი", "ნავი", "რუკა", "საათი",
                "გასაღები", "კარი", "ფანჯარა", "სკამი", "მაგიდა", "საწოლი", "ფანქარი", "ქაღალდი", "მაკრატელი", "ბოთლი",
                "ჭიქა", "ტელეფონი", "კომპიუტერი", "ეკრანი", "კლავიატურა", "თაგვი", "კამერა", "ბაღი", "ყვავილი", "თესლი",
                "ხილი", "ვაშლი", "ფორთოხალი", "პური", "ყველი", "მარილი", "შაქარი", "ყავა", "ჩაი", "შოკოლადი",
                "ქარიშხალი", "თოვლი", "ყინული", "ჭექა-ქუხილი", "ელვა", "ვულკანი", "უდაბნო", "კუნძული", "ციხე", "დრაკონი",
                "ლამპა", "სარკე", "დანა", "ჩაქუჩი", "ბურღი", "ტაფა", "ბალიში", "საბანი", "ქუდი", "ჩემოდანი",
                "ჯაგრისი", "სავარცხელი", "დოქი", "რვეული", "ველოსიპედი", "ფანარი", "ექიმი", "მედდა", "მასწავლებელი", "მეხანძრე",
                "პოლიციელი", "მზარეული", "ინჟინერი", "არქიტექტორი", "პილოტი", "ჟურნალისტი", "ადვოკატი", "მოსამართლე", "ასტრონავტი", "სტომატოლოგი",
                "ვეტერინარი", "მცხობელი", "ლომი", "ვეფხვი", "სპილო", "ჟირაფი", "მელა", "მგელი", "დათვი", "კურდღელი",
                "კუ", "დელფინი", "ვეშაპი", "არწივი", "ბუ", "გველი", "ცხენი", "ძროხა", "ქალაქი", "სოფელი",
                "აეროპორტი", "სადგური", "საავადმყოფო", "მუზეუმი", "თეატრი", "ბიბლიოთეკა", "უნივერსიტეტი", "პარკი", "სტადიონი", "რესტორანი",
                "სასტუმრო", "ბაზარი", "ეკლესია", "ქარხანა", "ფეხბურთი", "კალათბურთი", "ტენისი", "ცურვა", "ველოსპორტი", "მძლეოსნობა",
                "ბეისბოლი", "ფრენბურთი", "რაგბი", "კრივი", "გოლფი", "თხილამურები", "სერფინგი", "ცოცვა", "ფარიკაობა", "ჰოკეი"
            )
        ),
        WordLibrary(
            id = "9", 
            name = "Standard CA", 
            language = Language.CA,
            words = listOf("Gos", "Gat", "Casa", "Arbre", "Cotxe", "Platja", "Muntanya", "Sol", "Lluna", "Estrella",
                "Llibre", "Música", "Art", "Ciència", "Història", "Temps", "Diners", "Amor", "Pau", "Guerra",
                "Foc", "Aigua", "Aire", "Terra", "Vida", "Mort", "Vermell", "Blau", "Verd", "Groc",
                "Pont", "Riu", "Bosc", "Núvol", "Vent", "Tren", "Avió", "Vaixell", "Mapa", "Rellotge",
                "Clau", "Porta", "Finestra", "Cadira", "Taula", "Llit", "Llapis", "Paper", "Tisores", "Ampolla",
                "Tassa", "Telèfon", "Ordinador", "Pantalla", "Teclat", "Ratolí", "Càmera", "Jardí", "Flor", "Llavor",
                "Fruita", "Poma", "Taronja", "Pa", "Formatge", "Sal", "Sucre", "Cafè", "Te", "Xocolata",
                "Tempesta", "Neu", "Gel", "Tro", "Llampec", "Volcà", "Desert", "Illa", "Castell", "Drac",
                "Làmpada", "Mirall", "Ganivet", "Martell", "Trepant", "Paella", "Coixí", "Manta", "Barret", "Maleta",
                "Raspall", "Pinta", "Gerra", "Quadern", "Bicicleta", "Llanterna", "Metge", "Infermera", "Professor", "Bomber",
                "Policia", "Cuiner", "Enginyer", "Arquitecte", "Pilot", "Periodista", "Advocat", "Jutge", "Astronauta", "Dentista",
                "Veterinari", "Forner", "Lleó", "Tigre", "Elefant", "Girafa", "Guineu", "Llop", "Ós", "Conill",
                "Tortuga", "Dofí", "Balena", "Àguila", "Mussol", "Serp", "Cavall", "Vaca", "Ciutat", "Poble",
                "Aeroport", "Estació", "Hospital", "Museu", "Teatre", "Biblioteca", "Universitat", "Parc", "Estadi", "Restaurant",
                "Hotel", "Mercat", "Església", "Fàbrica", "Futbol", "Bàsquet", "Tennis", "Natació", "Ciclisme", "Atletisme",
                "Beisbol", "Voleibol", "Rugby", "Boxa", "Golf", "Esquí", "Surf", "Escalada", "Esgrima", "Hoquei"
            )
        )
    )

    /**
     * Returns every library whose language equals the argument, in the order they are declared
     * above, because filter keeps the source order. With this data each of the nine languages gets
     * a one-element list; for example, Language.EN gives only the library with id "2". Any other
     * Language value gets an empty list, not null or an exception. Because Language values are
     * compared with ==, the match depends only on the enum constant and never on the library's
     * name or id.
     */
    override fun getLibraries(language: Language): Flow<List<WordLibrary>> {
        // Wraps the filtered list in a new MutableStateFlow on each call, so two calls return
        // separate flows that share no state. A StateFlow hands its current value to each
        // collector as soon as collection starts and never completes. Operators such as first()
        // therefore return at once, while one that waits for completion, such as toList(), would
        // suspend forever. Nothing assigns a new value to this flow after it is returned, so
        // collectors see exactly one emission. The declared return type exposes it only as Flow.
        return MutableStateFlow(libraries.filter { it.language == language })
    }

    /**
     * Applies the same language filter as getLibraries and makes no further check, so every
     * matching library is returned and the two methods give equal lists for the same argument. For
     * example, Language.ES yields the single library with id "1" from both. As with getLibraries,
     * a language with no library in the catalogue gives an empty list.
     */
    override fun getActiveLibraries(language: Language): Flow<List<WordLibrary>> {
        // Builds its own flow on each call, independent of flows returned earlier or by
        // getLibraries. Emission works the same way as there: one value delivered immediately, no
        // later updates and no completion, so collectors that need only the current list should
        // take the first value.
        return MutableStateFlow(libraries.filter { it.language == language })
    }
}
